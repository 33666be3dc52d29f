/*
 * A country version as Country versions lists it: its locale, its name (in its own language) and
 * whether it is the one selected.
 */
package com.dravirel.legacyuicomponents.widget.userprofile.language

import java.util.Locale

sealed class LanguageUiModel {
    data class LanguageItem(
        val locale: Locale,
        val name: String,
        val isSelected: Boolean
    ) : LanguageUiModel()
}
