/*
 * Copies every key/value pair of a translation map into the global Vocabulary, one addTranslation
 * call per entry.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.data.vocabulary.Vocabulary

internal class TranslationAdder : (HashMap<String, String>) -> Unit {
    override fun invoke(map: HashMap<String, String>) {
        for (entry in map.entries) {
            Vocabulary.addTranslation(entry.key, entry.value)
        }
    }

    /**
     * ADD_VOCABULARY is one shared stateless instance; an empty map adds nothing.
     */
    companion object {

        @JvmField
        val ADD_VOCABULARY = TranslationAdder()
    }
}
