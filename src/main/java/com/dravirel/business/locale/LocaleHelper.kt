/*
 * The app's country versions (editions) and the one the app is in: the version chosen in Country
 * versions, kept on the device, else the device's locale. The international versions have a
 * language and no country.
 */
package com.dravirel.business.locale

import android.content.Context
import java.util.Locale
import javax.inject.Inject

class LocaleHelper @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun getCurrentLocale(): Locale =
        preferences.getString(KEY_LOCALE, null)?.let(Locale::forLanguageTag) ?: defaultLocale()

    fun defaultLocale(): Locale = Locale.getDefault()

    /** Keeps [locale] as the app's country version (read from the next start on). */
    fun setCurrentLocale(locale: Locale) {
        preferences.edit().putString(KEY_LOCALE, locale.toLanguageTag()).commit()
    }

    companion object {
        private const val PREFERENCES = "locale"
        private const val KEY_LOCALE = "country_version"

        val LOCALE_EN: Locale = Locale("en", "GB")
        val LOCALE_EN_INT: Locale = Locale("en")
        val LOCALE_DE: Locale = Locale("de", "DE")
        val LOCALE_DK: Locale = Locale("da", "DK")
        val LOCALE_ES: Locale = Locale("es", "ES")
        val LOCALE_ES_INT: Locale = Locale("es")
        val LOCALE_FR: Locale = Locale("fr", "FR")
        val LOCALE_HUNGARY: Locale = Locale("hu", "HU")
        val LOCALE_IT: Locale = Locale("it", "IT")
        val LOCALE_NL: Locale = Locale("nl", "NL")
        val LOCALE_NO: Locale = Locale("no", "NO")
        val LOCALE_PL: Locale = Locale("pl", "PL")
        val LOCALE_RO: Locale = Locale("ro", "RO")
        val LOCALE_TR: Locale = Locale("tr", "TR")

        /** The country versions, in the order Country versions lists them. */
        val COUNTRY_VERSIONS: List<Locale> = listOf(
            LOCALE_EN_INT, LOCALE_EN, LOCALE_DK, LOCALE_DE, LOCALE_ES, LOCALE_ES_INT, LOCALE_FR,
            LOCALE_IT, LOCALE_HUNGARY, LOCALE_NL, LOCALE_NO, LOCALE_PL, LOCALE_RO, LOCALE_TR
        )
    }
}
