/*
 * Maps each pairing of app environment and language to the full web address of a tennis bracket
 * page, so a caller holding the current environment and language can choose the page to open. Each
 * constant fixes the URL, the environment it belongs to, and a language string from a LocaleHelper
 * locale. Unlike a single shared template, both the host and the sport and event path segments
 * vary by locale, so every address is stored whole. The companion lookup scans the constants in
 * declaration order and returns the first full match, or null when none exists.
 */
package com.dravirel.business.model.engagecraft

import com.dravirel.business.AppEnvironment
import com.dravirel.business.locale.LocaleHelper

/**
 * The constructor values override the shared URL-enum interface members, so callers typed against
 * that interface can read url, appEnvironment and language without knowing this enum. Each
 * environment block should list every supported locale. A locale left out of one block makes the
 * lookup return null for that environment only.
 */
enum class EngageCraftTennisAustralianOpenUrlsEnum constructor(override val url: String, override val appEnvironment: AppEnvironment, override val language: String) :
    EngageCraftUrlsEnum {

    /**
     * Development entries use int-prefixed hosts and are returned only for DEVELOPMENT_ENV.
     */
    INT_AUSTRALIAN_OPEN_EN(
        "https://int.dravirel.co.uk/tennis/australian-open-men/2023/bracket-ao-men-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_EN.language
    ),
    INT_AUSTRALIAN_OPEN_EN_INT(
        "https://int.dravirel.com/tennis/australian-open-men/2023/bracket-ao-men-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_EN_INT.language
    ),
    /**
     * From here the path segments follow the locale, so changing a host alone does not give a
     * valid address for another language.
     */
    INT_AUSTRALIAN_OPEN_DE(
        "https://int.dravirel.de/tennis/australian-open-herren/2023/bracket-ao-men-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_DE.language
    ),
    INT_AUSTRALIAN_OPEN_DK(
        "https://int.dravirel.dk/tennis/australian-open-1/2023/bracket-ao-men-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_DK.language
    ),
    INT_AUSTRALIAN_OPEN_ES(
        "https://int.dravirel.es/tenis/open-de-australia-masculino/2023/bracket-ao-men-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_ES.language
    ),
    INT_AUSTRALIAN_OPEN_ES_INT(
        "https://int.dravirel.es/tenis/open-de-australia-masculino/2023/bracket-ao-men-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_ES_INT.language
    ),
    INT_AUSTRALIAN_OPEN_FR(
        "https://int.dravirel.fr/tennis/open-d-australie-messieurs/2023/bracket-ao-men-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_FR.language
    ),
    INT_AUSTRALIAN_OPEN_HU(
        "https://int.dravirel.hu/tenisz/australian-open-2/2023/bracket-ao-men-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_HUNGARY.language
    ),
    INT_AUSTRALIAN_OPEN_IT(
        "https://int.dravirel.it/tennis/australian-open-maschile/2023/bracket-ao-men-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_IT.language
    ),
    INT_AUSTRALIAN_OPEN_NL(
        "https://int.dravirel.nl/tennis/australian-open-men/2023/bracket-ao-men-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_NL.language
    ),
    INT_AUSTRALIAN_OPEN_NO(
        "https://int.dravirel.no/tennis/australian-open-1/2023/bracket-ao-men-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_NO.language
    ),
    /**
     * This path holds non-ASCII characters exactly as written, and nothing in this enum
     * percent-encodes them.
     */
    INT_AUSTRALIAN_OPEN_PL(
        "https://int-tv.dravirel.pl/tenis/australian-open-gra-pojedyncza-mężczyznr/2023/bracket-ao-men-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_PL.language
    ),
    INT_AUSTRALIAN_OPEN_RO(
        "https://int.dravirel.ro/tennis/australian-open-2/2023/bracket-ao-men-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_RO.language
    ),
    INT_AUSTRALIAN_OPEN_TR(
        "https://int.dravirel.com.tr/tenis/avustralya-acik-erkekler/2023/bracket-ao-men-2023",
        AppEnvironment.DEVELOPMENT_ENV,
        LocaleHelper.LOCALE_TR.language
    ),

    /**
     * Production entries mirror the development locales one for one against PRODUCTION_ENV with
     * www-style hosts, except the Spanish-international and Polish ones, which use their own
     * subdomains.
     */
    PROD_AUSTRALIAN_OPEN_EN(
        "https://www.dravirel.co.uk/tennis/australian-open-men/2023/bracket-ao-men-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_EN.language
    ),
    PROD_AUSTRALIAN_OPEN_EN_INT(
        "https://www.dravirel.com/tennis/australian-open-men/2023/bracket-ao-men-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_EN_INT.language
    ),
    PROD_AUSTRALIAN_OPEN_DE(
        "https://www.dravirel.de/tennis/australian-open-herren/2023/bracket-ao-men-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_DE.language
    ),
    PROD_AUSTRALIAN_OPEN_DK(
        "https://www.dravirel.dk/tennis/australian-open-1/2023/bracket-ao-men-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_DK.language
    ),
    PROD_AUSTRALIAN_OPEN_ES(
        "https://www.dravirel.es/tenis/open-de-australia-masculino/2023/bracket-ao-men-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_ES.language
    ),
    PROD_AUSTRALIAN_OPEN_ES_INT(
        "https://espanol.dravirel.com/tenis/open-de-australia-masculino/2023/bracket-ao-men-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_ES_INT.language
    ),
    PROD_AUSTRALIAN_OPEN_FR(
        "https://www.dravirel.fr/tennis/open-d-australie-messieurs/2023/bracket-ao-men-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_FR.language
    ),
    PROD_AUSTRALIAN_OPEN_HU(
        "https://www.dravirel.hu/tenisz/australian-open-2/2023/bracket-ao-men-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_HUNGARY.language
    ),
    PROD_AUSTRALIAN_OPEN_IT(
        "https://www.dravirel.it/tennis/australian-open-maschile/2023/bracket-ao-men-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_IT.language
    ),
    PROD_AUSTRALIAN_OPEN_NL(
        "https://www.dravirel.nl/tennis/australian-open-men/2023/bracket-ao-men-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_NL.language
    ),
    PROD_AUSTRALIAN_OPEN_NO(
        "https://www.dravirel.no/tennis/australian-open-1/2023/bracket-ao-men-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_NO.language
    ),
    PROD_AUSTRALIAN_OPEN_PL(
        "https://tv.dravirel.pl/tenis/australian-open-gra-pojedyncza-mężczyznr/2023/bracket-ao-men-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_PL.language
    ),
    PROD_AUSTRALIAN_OPEN_RO(
        "https://www.dravirel.ro/tennis/australian-open-2/2023/bracket-ao-men-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_RO.language
    ),
    PROD_AUSTRALIAN_OPEN_TR(
        "https://www.dravirel.com.tr/tenis/avustralya-acik-erkekler/2023/bracket-ao-men-2023",
        AppEnvironment.PRODUCTION_ENV,
        LocaleHelper.LOCALE_TR.language
    );

    companion object {

        /**
         * Find the selected EngageCraftTennisAustralianOpenUrlsEnum.
         * @param appEnvironment Which environment we are currently in
         * @param language Which language is currently set
         */
        fun findEnumByAppEnvironmentAndLanguageOrNull(
            appEnvironment: AppEnvironment,
            language: String
        ): EngageCraftTennisAustralianOpenUrlsEnum? {
            // values() yields a fresh array in declaration order, so development constants are
            // tested before production ones, and within one environment the earliest entry sharing
            // a language string is returned. Comparison is plain String equality, so case or
            // region variations that differ from the LocaleHelper value find nothing. Example:
            // DEVELOPMENT_ENV with LOCALE_FR.language returns INT_AUSTRALIAN_OPEN_FR unless an
            // earlier development entry has the same language string. Every production entry fails
            // the environment check. A language that matches no entry gives null.
            return values()
                .firstOrNull { it.appEnvironment == appEnvironment && it.language == language }
        }
    }
}
