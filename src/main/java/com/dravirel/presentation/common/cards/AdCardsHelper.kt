/*
 * The ad cards of a card feed. The hub feeds hand it to their sources; the ad slots of this build
 * come with the feed's own positions (CardComponentMapper maps an AD position to the ad card), so
 * the helper adds none.
 */
package com.dravirel.presentation.common.cards

import javax.inject.Inject

class AdCardsHelper @Inject constructor()
