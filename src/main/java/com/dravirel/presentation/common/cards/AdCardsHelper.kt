/*
 * The ad cards of a card feed. The hub feeds hand it to their sources; it places no ads.
 */
package com.dravirel.presentation.common.cards

import javax.inject.Inject

class AdCardsHelper @Inject constructor()
