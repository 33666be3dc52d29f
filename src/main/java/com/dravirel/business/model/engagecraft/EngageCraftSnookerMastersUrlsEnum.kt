/*
 * Maps each pairing of app environment and language to the full web address of a snooker bracket
 * page, so a caller holding the current environment and language can pick the page to load. Each
 * constant fixes three values: the URL, the environment it belongs to, and a language string taken
 * from a LocaleHelper locale. The companion lookup scans the constants in declaration order and
 * returns the first one whose environment and language both match, or null when none does. The
 * enum holds no mutable state, so the lookup needs no setup or call order.
 */
package com.dravirel.business.model.engagecraft

import com.dravirel.business.AppEnvironment
import com.dravirel.business.locale.LocaleHelper

/**
 * The three constructor values override members of the shared URL-enum interface, so code typed
 * against that interface can read url, appEnvironment and language from any constant here. Each
 * environment block lists one constant per locale, and a locale missing from a block makes the
 * lookup return null for that pair.
 */
enum class EngageCraftSnookerMastersUrlsEnum constructor(override val url: String, override val appEnvironment: AppEnvironment, override val language: String) :
    EngageCraftUrlsEnum {

    /**
     * Development entries use int-prefixed hosts and are selected only when the caller passes
     * DEVELOPMENT_ENV.
     */
    INT_MASTERS_EN(
        "https://int.dravirel.co.uk/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_EN.language
    ),
    INT_MASTERS_EN_INT(
        "https://int.dravirel.com/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_EN_INT.language
    ),
    INT_MASTERS_DE(
        "https://int.dravirel.de/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_DE.language
    ),
    INT_MASTERS_DK(
        "https://int.dravirel.dk/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_DK.language
    ),
    INT_MASTERS_ES(
        "https://int.dravirel.es/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_ES.language
    ),
    /**
     * This page sits on a subdomain of the .com host rather than on a country domain, so its URL
     * cannot be built by swapping the top-level domain of another entry.
     */
    INT_MASTERS_ES_INT(
        "https://int-espanol.dravirel.com/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_ES_INT.language
    ),
    INT_MASTERS_FR(
        "https://int.dravirel.fr/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_FR.language
    ),
    INT_MASTERS_HU(
        "https://int.dravirel.hu/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_HUNGARY.language
    ),
    INT_MASTERS_IT(
        "https://int.dravirel.it/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_IT.language
    ),
    INT_MASTERS_NL(
        "https://int.dravirel.nl/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_NL.language
    ),
    INT_MASTERS_NO(
        "https://int.dravirel.no/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_NO.language
    ),
    /**
     * The Polish host uses a tv-based subdomain instead of the plain int prefix, another reason
     * each URL is written out in full.
     */
    INT_MASTERS_PL(
        "https://int-tv.dravirel.pl/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_PL.language
    ),
    INT_MASTERS_RO(
        "https://int.dravirel.ro/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_RO.language
    ),
    INT_MASTERS_TR(
        "https://int.dravirel.com.tr/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_TR.language
    ),

    /**
     * Production entries repeat the same fourteen locales against PRODUCTION_ENV, so each language
     * with a development URL also has a production one.
     */
    PROD_MASTERS_EN(
        "https://www.dravirel.co.uk/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_EN.language
    ),
    PROD_MASTERS_EN_INT(
        "https://www.dravirel.com/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_EN_INT.language
    ),
    PROD_MASTERS_DE(
        "https://www.dravirel.de/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_DE.language
    ),
    PROD_MASTERS_DK(
        "https://www.dravirel.dk/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_DK.language
    ),
    PROD_MASTERS_ES(
        "https://www.dravirel.es/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_ES.language
    ),
    PROD_MASTERS_ES_INT(
        "https://espanol.dravirel.com/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_ES_INT.language
    ),
    PROD_MASTERS_FR(
        "https://www.dravirel.fr/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_FR.language
    ),
    PROD_MASTERS_HU(
        "https://www.dravirel.hu/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_HUNGARY.language
    ),
    PROD_MASTERS_IT(
        "https://www.dravirel.it/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_IT.language
    ),
    PROD_MASTERS_NL(
        "https://www.dravirel.nl/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_NL.language
    ),
    PROD_MASTERS_NO(
        "https://www.dravirel.no/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_NO.language
    ),
    PROD_MASTERS_PL(
        "https://tv.dravirel.pl/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_PL.language
    ),
    PROD_MASTERS_RO(
        "https://www.dravirel.ro/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_RO.language
    ),
    PROD_MASTERS_TR(
        "https://www.dravirel.com.tr/snooker/the-masters/2023/bracket-the-masters-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_TR.language
    );

    companion object {

        /**
         * Find the selected EngageCraftSnookerMastersUrlsEnum.
         * @param appEnvironment Which environment we are currently in
         * @param language Which language is currently set
         */
        fun findEnumByAppEnvironmentAndLanguageOrNull(
            appEnvironment: AppEnvironment,
            language: String
        ): EngageCraftSnookerMastersUrlsEnum? {
            // values() returns the constants in declaration order, so all development entries are
            // tested before production ones, and if two entries in one environment share a
            // language string the earlier one wins. Matching is exact, case-sensitive String
            // equality. Example: PRODUCTION_ENV with LOCALE_DE.language fails the environment
            // check on all fourteen development entries and returns PROD_MASTERS_DE unless an
            // earlier production entry carries the same language string. A language matching no
            // entry returns null.
            return values()
                .firstOrNull { it.appEnvironment == appEnvironment && it.language == language }
        }
    }
}
