/*
 * Builds sample switch-filter chip models with ready defaults: a selected chip with id "0", a
 * cycling icon and the text "Selected".
 */
package com.dravirel.uicomponents.ui.compose.chip.filter.model

import com.dravirel.legacyuicomponents.R
import com.dravirel.legacyuicomponents.widget.common.model.ImageUiModel

object CardContentSwitchFilterUiModelFixtures {

    /**
     * Because Builder is a data class, copy() can change single fields before build(). The icon
     * and text are nested into a CardContentFilterValueUiModel.
     */
    data class Builder(
        val id: String = "0",
        val isSelected: Boolean = true,
        val icon: ImageUiModel = ImageUiModel("url", R.drawable.ic_cycling_racer),
        val text: String = "Selected"
    ) {
        fun build() = CardContentSwitchFilterUiModel(
            id,
            isSelected,
            CardContentFilterValueUiModel(
                icon,
                text
            )
        )
    }
}
