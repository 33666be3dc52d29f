/*
 * Copies every key and value of a translation map into the shared Vocabulary store, one entry at a
 * time.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.data.vocabulary.Vocabulary

internal object VocabularyTranslationLoader : (HashMap<String, String>) -> Unit {
    override fun invoke(translations: HashMap<String, String>) {
        // An empty map adds nothing.
        translations.forEach { translation ->
            Vocabulary.addTranslation(translation.key, translation.value)
        }
    }
}
