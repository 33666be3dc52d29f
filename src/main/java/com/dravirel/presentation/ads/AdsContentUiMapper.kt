/*
 * Maps an ad's content to its UI model, handed to AdViewFactoryBridge; nothing in the tree asks it
 * anything yet.
 */
package com.dravirel.presentation.ads

import javax.inject.Inject

class AdsContentUiMapper @Inject constructor()
