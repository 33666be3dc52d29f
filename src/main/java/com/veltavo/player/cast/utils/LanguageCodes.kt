/*
 * ISO 639-2 (three-letter) language codes to their ISO 639-1 (two-letter) codes, for every
 * language the platform knows.
 */
package com.veltavo.player.cast.utils

import java.util.Locale
import java.util.MissingResourceException

val languageISO3toISO2Map: Map<String, String> by lazy {
    Locale.getISOLanguages().mapNotNull { iso2 ->
        try {
            Locale(iso2).isO3Language to iso2
        } catch (e: MissingResourceException) {
            null
        }
    }.toMap()
}
