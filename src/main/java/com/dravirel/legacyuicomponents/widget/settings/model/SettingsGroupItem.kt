/*
 * A row of a settings group: its label, the icon before it and whether it leads to a next screen.
 */
package com.dravirel.legacyuicomponents.widget.settings.model

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingsGroupItem(
    val label: String,
    @DrawableRes val icon: Int? = null,
    val hasNext: Boolean = true
) : SettingsUiModel
