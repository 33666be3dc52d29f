/*
 * Error handler for the vocabulary download: it discards the in-memory translations and refills
 * them from what the repository loads from storage.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.utils.Log

internal class VocabularyReloadOnError(private val repository: OlympicRepositoryImpl,
                                       private val setup: OlympicRepositoryImpl.Setup) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Because the vocabulary is cleared first, a failed reload leaves it empty rather than
        // half stale.
        Vocabulary.free()
        Log.e("D3OlympicSDK", "loadVocabulary from persistant storage")
        try {
            // blockingFirst blocks the calling thread until the first map arrives. Any failure,
            // including an empty stream, is logged and swallowed.
            repository.loadVocabulary(setup).blockingFirst().forEach { translation ->
                Vocabulary.addTranslation(translation.key, translation.value)
            }
        } catch (e: Exception) {
            Log.e("D3OlympicSDK", "loadVocabulary error $e")
        }
    }
}
