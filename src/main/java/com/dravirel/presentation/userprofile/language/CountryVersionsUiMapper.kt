/*
 * Maps the country versions to Country versions' items, the one given selected.
 */
package com.dravirel.presentation.userprofile.language

import com.dravirel.legacyuicomponents.widget.userprofile.language.LanguageUiModel
import java.util.Locale
import javax.inject.Inject

class CountryVersionsUiMapper @Inject constructor() {
    fun map(versions: List<Locale>, selected: Locale): List<LanguageUiModel.LanguageItem> =
        versions.map { LanguageUiModel.LanguageItem(it, it.getDisplayName(it), it == selected) }
}
