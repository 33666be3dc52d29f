/*
 * The marketing cards of the card feeds; the marketing cards of this build come with the feed's
 * own positions (CardComponentMapper maps them), so the helper adds none.
 */
package com.dravirel.presentation.common.cards

import javax.inject.Inject

class MarketingCardsHelper @Inject constructor()
