/*
 * Immutable row model pairing a two-letter language code, a display title and a selection flag.
 */
package com.veltavo.audiolanguageselection

data class AudioLangItem(
    val iso2LanguageCode: String,
    val title: String,
    val isSelected: Boolean
)
