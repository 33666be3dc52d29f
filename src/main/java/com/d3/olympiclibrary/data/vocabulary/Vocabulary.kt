/*
 * Keeps one process-wide key-to-text map and resolves display strings from it. Callers fill it
 * with addTranslation or, for previews, from a bundled asset. replacePlaceholders and
 * getTranslation call each other to expand {key} markers recursively, and format adds %-formatting
 * and {name} or {index} substitution before the same expansion. Missing keys fall back to the key
 * itself.
 */
package com.d3.olympiclibrary.data.vocabulary

import android.content.Context
import com.d3.olympiclibrary.framework.api.mapper.LanguageMapper
import com.d3.olympiclibrary.framework.api.mapper.VocabularyMapper
import com.d3.olympiclibrary.framework.datasource.AssetsDataSourceImp
import java.util.Locale
import java.util.regex.Pattern

internal object Vocabulary {

    const val REPLACER_SPORT_CODE = "sport_code"
    const val REPLACER_SPORT_NAME = "sport_name"

    const val REPLACER_COUNTRY_NAME = "country_name"
    const val REPLACER_COUNTRY_CODE = "country_code"
    const val REPLACER_COUNTER_MEDALS_COMPLETED = "completed"
    const val REPLACER_COUNTER_MEDALS_TOTAL = "total"
    const val REPLACER_COUNTER_ATHLETS = "athletes_count"
    const val REPLACER_COUNTER_LIVE_EVENTS = "live_events_count"
    const val REPLACER_COUNTER_MATCHES = "matches_count"
    const val REPLACER_EVENT_LABEL = "event_label"
    const val REPLACER_PHASE_LABEL = "phase_label"
    const val REPLACER_TEXT_SEARCH = "text"

    const val LOCAL_NOTIFICATION_CURR_SIZE = "local_notification_curr_size"
    const val LOCAL_NOTIFICATION_MAX_SIZE = "local_notification_max_size"

    /**
     * The lazy group matches the shortest brace pair, so "{a} and {b}" yields two matches, "{a}"
     * and "{b}", rather than one spanning both.
     */
    val OUTER_REPLACEMENT = Pattern.compile("\\{(.+?)\\}")
    /**
     * Shared by every caller; free empties it and the preview loader only fills it while it is
     * empty.
     */
    val translations: HashMap<String, String> = HashMap()

    fun free(): Boolean {
        translations.clear()
        return true
    }

    fun isEmpty(): Boolean {
        return translations.isEmpty()
    }

    fun addTranslation(key: String, value: String) {
        translations[key] = value
    }

    /**
     * Each {key} is swapped for getTranslation(key), which expands placeholders inside the
     * translated value in turn; an unknown key becomes the bare key without braces.
     */
    fun replacePlaceholders(text: String): String {
        var key = ""

        return OUTER_REPLACEMENT.toRegex().replace(text) {
            key = it.value.replace("{", "").replace("}", "")
            getTranslation(key)
        }
    }

    /**
     * Found values are expanded again through replacePlaceholders; a missing key is returned
     * exactly as given.
     */
    fun getTranslation(key: String): String {
        return if (translations.containsKey(key)) {
            replacePlaceholders(translations[key].toString())
        } else {
            isEmpty()
            key
        }
    }

    /**
     * The key's translation, or the key itself when none exists, is the template. Example:
     * template "{0} in {sport_name}" with args "Rome" and Pair(REPLACER_SPORT_NAME, "Ski") gives
     * "Rome in Ski".
     */
    fun format(key: String, vararg args: Any): String {
        var tempKey = key
        if (translations.containsKey(key)) {
            tempKey = translations[key].toString()
        }
        //MAPPING TO COVER %1$s TRANSLATIONS
        var newValue: String = String.format(tempKey, *args)

        //APPLY MAPPING REPLACER REPLACING FROM {placeholder} TO ACTUAL VALUE
        var i = 0
        // The index i counts every argument, so a Pair also consumes a position and can fill
        // either {name} or {i}.
        for (arg in args) {
            newValue = when (arg) {
                is Pair<*, *> -> {
                    //MAPPING TO COVER {NAME} TRANSLATIONS
                    newValue.replaceFirst("{" + arg.first + "}", arg.second.toString())
                            //MAPPING TO COVER {$INT} TRANSLATIONS
                            .replaceFirst("{" + i++ + "}", arg.second.toString())
                }

                else -> {
                    //MAPPING TO COVER {$INT} TRANSLATIONS
                    newValue.replaceFirst("{" + i++ + "}", arg.toString())
                }
            }
        }

        // Leftover {key} markers are resolved from the vocabulary, and the finished text is then
        // looked up as a key in its own right.
        return getTranslation(replacePlaceholders(newValue))
    }

    // Loads the bundled vocabulary for the default locale when no translations are loaded yet
    fun getTranslationForPreview(context: Context, key: String): String {
        if (isEmpty()) {
            val mapper = VocabularyMapper()
            val mapperLang = LanguageMapper()
            val applicationLocale = Locale.getDefault()
            val id = mapperLang.getIdEnvironmentLanguageBylocale(applicationLocale)

            val vocabularyFile =
                AssetsDataSourceImp(context)
                    .loadRawFile(id)
            val preview: HashMap<String, String> = mapper.fromRemote(vocabularyFile)
            // These entries stay in the shared map, so later getTranslation and format calls also
            // read the preview vocabulary.
            translations.putAll(preview)
        }
        // Unlike getTranslation, the raw stored text is returned without expanding its
        // placeholders.
        return if (translations.containsKey(key)) {
            translations[key] ?: ""
        } else key
    }
}
