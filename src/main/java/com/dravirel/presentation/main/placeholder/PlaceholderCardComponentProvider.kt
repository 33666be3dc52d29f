/*
 * Gives a feed the cards of its own widgets (the placeholders the feed shows ahead of its cards
 * from the back end), loaded when the feed's first page is.
 */
package com.dravirel.presentation.main.placeholder

import com.dravirel.legacyuicomponents.model.CardComponent

interface PlaceholderCardComponentProvider {
    suspend fun getPlaceholderComponents(): List<CardComponent>
}
