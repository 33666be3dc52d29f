/*
 * Maps each pair of app environment and language to a fixed bracket page URL, with one constant
 * per locale for the development hosts and one per locale for the production hosts. The
 * constructor properties override those of EngageCraftUrlsEnum, so callers can handle the
 * constants through that interface. Lookup goes through the companion, which scans the constants
 * in declaration order and returns the first whose environment and language both match, or null.
 * Declaration order therefore decides the result whenever two locales report the same language.
 */
package com.dravirel.business.model.engagecraft

import com.dravirel.business.AppEnvironment
import com.dravirel.business.AppEnvironment.DEVELOPMENT_ENV
import com.dravirel.business.AppEnvironment.PRODUCTION_ENV
import com.dravirel.business.locale.LocaleHelper.Companion.LOCALE_DE
import com.dravirel.business.locale.LocaleHelper.Companion.LOCALE_DK
import com.dravirel.business.locale.LocaleHelper.Companion.LOCALE_EN
import com.dravirel.business.locale.LocaleHelper.Companion.LOCALE_EN_INT
import com.dravirel.business.locale.LocaleHelper.Companion.LOCALE_ES
import com.dravirel.business.locale.LocaleHelper.Companion.LOCALE_ES_INT
import com.dravirel.business.locale.LocaleHelper.Companion.LOCALE_FR
import com.dravirel.business.locale.LocaleHelper.Companion.LOCALE_HUNGARY
import com.dravirel.business.locale.LocaleHelper.Companion.LOCALE_IT
import com.dravirel.business.locale.LocaleHelper.Companion.LOCALE_NL
import com.dravirel.business.locale.LocaleHelper.Companion.LOCALE_NO
import com.dravirel.business.locale.LocaleHelper.Companion.LOCALE_PL
import com.dravirel.business.locale.LocaleHelper.Companion.LOCALE_RO
import com.dravirel.business.locale.LocaleHelper.Companion.LOCALE_TR

/**
 * url, appEnvironment and language are fixed per constant; nothing here changes them at runtime.
 */
enum class EngageCraftFootballWorldCupUrlsEnum(
    override val url: String,
    override val appEnvironment: AppEnvironment,
    override val language: String,
) : EngageCraftUrlsEnum {
    /**
     * Development entries point at the int-prefixed host of each regional site; language is read
     * from LocaleHelper's locale constants, so it matches whatever those locales report.
     */
    INT_WORLD_CUP_EN(
        appEnvironment = DEVELOPMENT_ENV,
        language = LOCALE_EN.language,
        url = "https://int.dravirel.co.uk/football/world-cup/2022/bracket-wc-2022",
    ),
    /**
     * Lookup returns the first matching constant, so this entry is reached only when
     * LOCALE_EN_INT's language differs from LOCALE_EN's.
     */
    INT_WORLD_CUP_EN_INT(
        appEnvironment = DEVELOPMENT_ENV,
        language = LOCALE_EN_INT.language,
        url = "https://int.dravirel.com/football/world-cup/2022/bracket-wc-2022",
    ),
    INT_WORLD_CUP_DE(
        appEnvironment = DEVELOPMENT_ENV,
        language = LOCALE_DE.language,
        url = "https://int.dravirel.de/fussball/wm/2022/bracket-wc-2022",
    ),
    INT_WORLD_CUP_DK(
        appEnvironment = DEVELOPMENT_ENV,
        language = LOCALE_DK.language,
        url = "https://int.dravirel.dk/fodbold/fifa-vm/2022/bracket-wc-2022",
    ),
    INT_WORLD_CUP_ES(
        appEnvironment = DEVELOPMENT_ENV,
        language = LOCALE_ES.language,
        url = "https://int.dravirel.es/futbol/mundial/2022/bracket-wc-2022",
    ),
    /**
     * As with the English pair, this entry is reached only when LOCALE_ES_INT's language differs
     * from LOCALE_ES's, since INT_WORLD_CUP_ES is declared first.
     */
    INT_WORLD_CUP_ES_INT(
        appEnvironment = DEVELOPMENT_ENV,
        language = LOCALE_ES_INT.language,
        url = "https://int-espanol.dravirel.com/futbol/mundial/2022/bracket-wc-2022",
    ),
    INT_WORLD_CUP_FR(
        appEnvironment = DEVELOPMENT_ENV,
        language = LOCALE_FR.language,
        url = "https://int.dravirel.fr/football/coupe-du-monde/2022/bracket-wc-2022",
    ),
    INT_WORLD_CUP_HU(
        appEnvironment = DEVELOPMENT_ENV,
        language = LOCALE_HUNGARY.language,
        url = "https://int.dravirel.hu/labdarugas/fifa-vilagbajnoksag/2022/bracket-wc-2022",
    ),
    INT_WORLD_CUP_IT(
        appEnvironment = DEVELOPMENT_ENV,
        language = LOCALE_IT.language,
        url = "https://int.dravirel.it/calcio/mondiali/2022/bracket-wc-2022",
    ),
    INT_WORLD_CUP_NL(
        appEnvironment = DEVELOPMENT_ENV,
        language = LOCALE_NL.language,
        url = "https://int.dravirel.nl/voetbal/fifa-wereldkampioenschap/2022/bracket-wc-2022",
    ),
    INT_WORLD_CUP_NO(
        appEnvironment = DEVELOPMENT_ENV,
        language = LOCALE_NO.language,
        url = "https://int.dravirel.no/fotball/vm/2022/bracket-wc-2022",
    ),
    /**
     * The Polish entries use a tv subdomain, int-tv here and tv in production, unlike the other
     * regions.
     */
    INT_WORLD_CUP_PL(
        appEnvironment = DEVELOPMENT_ENV,
        language = LOCALE_PL.language,
        url = "https://int-tv.dravirel.pl/pilka-nozna/mistrzostwa-swiata/2022/bracket-wc-2022",
    ),
    INT_WORLD_CUP_RO(
        appEnvironment = DEVELOPMENT_ENV,
        language = LOCALE_RO.language,
        url = "https://int.dravirel.ro/fotbal/cupa-mondiala-fifa/2022/bracket-wc-2022",
    ),
    INT_WORLD_CUP_TR(
        appEnvironment = DEVELOPMENT_ENV,
        language = LOCALE_TR.language,
        url = "https://int.dravirel.com.tr/futbol/dunya-kupasi/2022/bracket-wc-2022",
    ),

    /**
     * Production entries mirror the development list locale for locale, swapping the int host for
     * the public one; keep both lists in step when adding a locale, or lookups for the missing
     * environment return null.
     */
    PROD_WORLD_CUP_EN(
        appEnvironment = PRODUCTION_ENV,
        language = LOCALE_EN.language,
        url = "https://www.dravirel.co.uk/football/world-cup/2022/bracket-wc-2022",
    ),
    PROD_WORLD_CUP_EN_INT(
        appEnvironment = PRODUCTION_ENV,
        language = LOCALE_EN_INT.language,
        url = "https://www.dravirel.com/football/world-cup/2022/bracket-wc-2022",
    ),
    PROD_WORLD_CUP_DE(
        appEnvironment = PRODUCTION_ENV,
        language = LOCALE_DE.language,
        url = "https://www.dravirel.de/fussball/wm/2022/bracket-wc-2022",
    ),
    PROD_WORLD_CUP_DK(
        appEnvironment = PRODUCTION_ENV,
        language = LOCALE_DK.language,
        url = "https://www.dravirel.dk/fodbold/fifa-vm/2022/bracket-wc-2022",
    ),
    PROD_WORLD_CUP_ES(
        appEnvironment = PRODUCTION_ENV,
        language = LOCALE_ES.language,
        url = "https://www.dravirel.es/futbol/mundial/2022/bracket-wc-2022",
    ),
    /**
     * Same ordering rule as the development Spanish pair: PROD_WORLD_CUP_ES wins if both locales
     * report the same language.
     */
    PROD_WORLD_CUP_ES_INT(
        appEnvironment = PRODUCTION_ENV,
        language = LOCALE_ES_INT.language,
        url = "https://espanol.dravirel.com/futbol/mundial/2022/bracket-wc-2022",
    ),
    PROD_WORLD_CUP_FR(
        appEnvironment = PRODUCTION_ENV,
        language = LOCALE_FR.language,
        url = "https://www.dravirel.fr/football/coupe-du-monde/2022/bracket-wc-2022",
    ),
    PROD_WORLD_CUP_HU(
        appEnvironment = PRODUCTION_ENV,
        language = LOCALE_HUNGARY.language,
        url = "https://www.dravirel.hu/labdarugas/fifa-vilagbajnoksag/2022/bracket-wc-2022",
    ),
    PROD_WORLD_CUP_IT(
        appEnvironment = PRODUCTION_ENV,
        language = LOCALE_IT.language,
        url = "https://www.dravirel.it/calcio/mondiali/2022/bracket-wc-2022",
    ),
    PROD_WORLD_CUP_NL(
        appEnvironment = PRODUCTION_ENV,
        language = LOCALE_NL.language,
        url = "https://www.dravirel.nl/voetbal/fifa-wereldkampioenschap/2022/bracket-wc-2022",
    ),
    PROD_WORLD_CUP_NO(
        appEnvironment = PRODUCTION_ENV,
        language = LOCALE_NO.language,
        url = "https://www.dravirel.no/fotball/vm/2022/bracket-wc-2022",
    ),
    PROD_WORLD_CUP_PL(
        appEnvironment = PRODUCTION_ENV,
        language = LOCALE_PL.language,
        url = "https://tv.dravirel.pl/pilka-nozna/mistrzostwa-swiata/2022/bracket-wc-2022",
    ),
    PROD_WORLD_CUP_RO(
        appEnvironment = PRODUCTION_ENV,
        language = LOCALE_RO.language,
        url = "https://www.dravirel.ro/fotbal/cupa-mondiala-fifa/2022/bracket-wc-2022",
    ),
    /**
     * The semicolon ends the constant list and is required before the companion object.
     */
    PROD_WORLD_CUP_TR(
        appEnvironment = PRODUCTION_ENV,
        language = LOCALE_TR.language,
        url = "https://www.dravirel.com.tr/futbol/dunya-kupasi/2022/bracket-wc-2022",
    );

    companion object {
        /**
         * Example: PRODUCTION_ENV with LOCALE_FR.language skips all 14 development constants and
         * the six production ones before it, then returns PROD_WORLD_CUP_FR, assuming no earlier
         * constant shares that language.
         */
        fun findEnumByAppEnvironmentAndLanguageOrNull(
            appEnvironment: AppEnvironment,
            language: String,
        ): EngageCraftFootballWorldCupUrlsEnum? {
            // values() returns a fresh copy of the array on each call, so every lookup allocates
            // and then scans all 28 constants linearly.
            for (eventEnum in values()) {
                // Both fields must match; language is compared with String equality, so case and
                // exact spelling matter.
                if (eventEnum.appEnvironment == appEnvironment && eventEnum.language == language) {
                    return eventEnum
                }
            }
            // Null when the language has no entry for that environment, or for any AppEnvironment
            // value other than the two used here.
            return null
        }
    }
}
