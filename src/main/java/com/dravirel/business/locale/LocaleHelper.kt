/*
 * The app's locales (one per regional site) and the locale the app is in now.
 */
package com.dravirel.business.locale

import java.util.Locale
import javax.inject.Inject

class LocaleHelper @Inject constructor() {

    /** The locale the app's content is in: the device's. */
    fun getCurrentLocale(): Locale = Locale.getDefault()

    /** The locale of the international site, for a locale the app has no site for. */
    fun defaultLocale(): Locale = LOCALE_EN_INT

    companion object {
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
    }
}
