/*
 * A filter chip that switches a card's content: its id, whether it is selected, and its value (an
 * icon and a text).
 */
package com.dravirel.uicomponents.ui.compose.chip.filter.model

import com.dravirel.legacyuicomponents.widget.common.model.ImageUiModel

data class CardContentFilterValueUiModel(val icon: ImageUiModel, val text: String)

data class CardContentSwitchFilterUiModel(val id: String, val isSelected: Boolean, val value: CardContentFilterValueUiModel)
