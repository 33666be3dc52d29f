/*
 * Maps the user's favourites to the quick links above the Home feed.
 */
package com.dravirel.presentation.userprofile.favorites

import javax.inject.Inject

class QuicklinksUiMapper @Inject constructor()
