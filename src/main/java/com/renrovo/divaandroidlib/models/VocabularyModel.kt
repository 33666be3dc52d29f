package com.renrovo.divaandroidlib.models

/**
 * The parsed vocabulary: words keyed by their translation code (tcode).
 */
class VocabularyModel(val language: String?, val alphabet: String?) {

    class Word(val tcode: String?, val abbr: String?, val name: String?)

    private val wordsByCode = LinkedHashMap<String, Word>()

    val words: List<Word>
        get() = wordsByCode.values.toList()

    fun addWord(word: Word) {
        word.tcode?.let { wordsByCode[it.lowercase()] = word }
    }

    fun getWord(key: String?): Word? = key?.let { wordsByCode[it.lowercase()] }

    /**
     * The word's text; a key with no word comes back in braces, e.g. "{play}".
     */
    fun getTranslation(key: String?): String = getWord(key)?.name ?: "{$key}"
}
