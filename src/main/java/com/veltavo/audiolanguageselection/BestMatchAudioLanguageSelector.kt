/*
 * Picks one audio language from a manifest's track list by matching the caller's ordered
 * preference codes, and returns the full list with only the matching entries flagged as selected,
 * together with the chosen item.
 */
package com.veltavo.audiolanguageselection

class BestMatchAudioLanguageSelector {
    fun getBestMatch(
        manifestAudioLanguages: List<AudioLangItem>,
        defaultAudioLanguages: List<String>
    ): Result {
        // The fallback is the track already flagged selected, or else the first track; first()
        // throws on an empty list, so callers must pass at least one track.
        var defaultAudioLanguage =
            manifestAudioLanguages.firstOrNull { it.isSelected } ?: manifestAudioLanguages.first()

        // Preferences are tried in order and the earliest code present in the manifest wins; for
        // tracks [en(selected), de, fr] and preferences ["fr", "de"], fr is chosen.
        defaultAudioLanguages.firstOrNull { preferredLang ->
            manifestAudioLanguages.any { manifestLang -> manifestLang.iso2LanguageCode == preferredLang }
        }?.let { match ->
            defaultAudioLanguage =
                manifestAudioLanguages.first { it.iso2LanguageCode == match }.copy(
                    isSelected = true
                )
        }

        // Selection is matched by code, so every track sharing the chosen code is flagged.
        val allLanguages = manifestAudioLanguages.map {
            it.copy(isSelected = it.iso2LanguageCode == defaultAudioLanguage.iso2LanguageCode)
        }

        return Result(
            allLanguages = allLanguages,
            defaultAudioLanguage = defaultAudioLanguage
        )
    }

    data class Result(
        val allLanguages: List<AudioLangItem>,
        val defaultAudioLanguage: AudioLangItem
    )
}
