/*
 * Maps an ad placeholder to its feed card, handed to AdViewFactoryBridge; nothing in the tree asks
 * it anything yet.
 */
package com.dravirel.presentation.mapper.ads

import javax.inject.Inject

class AdsPlaceholderCardMapper @Inject constructor()
