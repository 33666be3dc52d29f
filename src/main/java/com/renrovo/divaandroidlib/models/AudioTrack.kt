/*
 * Describes one audio track; localizedName returns displayName when it is non-empty and otherwise
 * asks the vocabulary service to translate value.
 */
package com.renrovo.divaandroidlib.models

import com.renrovo.divaandroidlib.services.VocabularyService

data class AudioTrack(
        val id: String,
        val lang: String,
        val enabled: Boolean,
        val displayName: String,
        val value: String) {

    fun localizedName(vocabularyService: VocabularyService): String =
        when {
            displayName.length != 0 -> displayName
            else -> vocabularyService.getTranslation(value)
        }
}
