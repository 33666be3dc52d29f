/*
 * Keeps a screen's favourites in step when the user adds or removes one.
 */
package com.dravirel.presentation.favorites

import javax.inject.Inject

class FavoriteUpdatesViewModelDelegateImpl @Inject constructor()
