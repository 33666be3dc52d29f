package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import java.util.Locale

/**
 * Maps the host's editorial endpoint ("gb", "com", an ISO2 country) to the locale the SDK asks
 * the server for, and a locale back to the language key of the server (its host per country and
 * the stored vocabulary).
 */
class LanguageMapper {

    /**
     * "com" is the international (US English) edition, "gb" the British one; any other endpoint is
     * the country of that code in its own language.
     */
    fun toSupportedLocale(editorialEndpoint: String): OlympicRepositoryImpl.LanguageInfo {
        val endpoint = editorialEndpoint.lowercase(Locale.ROOT)
        val locale = when (endpoint) {
            "com", "" -> Locale.US
            "gb" -> Locale.UK
            else -> Locale(endpoint, endpoint.uppercase(Locale.ROOT))
        }
        return OlympicRepositoryImpl.LanguageInfo(locale)
    }

    /**
     * The locale's country in lower case ("gb", "it"); "us" when the locale has none.
     */
    fun getEnvironmentLanguageBylocale(locale: Locale): String {
        return locale.country.lowercase(Locale.ROOT).ifEmpty { "us" }
    }

    /**
     * The bundled vocabulary read while none was downloaded or stored.
     */
    fun getIdEnvironmentLanguageBylocale(locale: Locale): Int {
        return R.raw.d3_olympic_vocabulary
    }
}
