/*
 * The config of a country version: the version of the locale itself, else the international
 * version of its language; none for a language the app has no version in. A version's domain is
 * its country's site (www.dravirel.fr), the international versions' the global one (.com).
 */
package com.dravirel.business.locale.config

import com.dravirel.business.locale.LocaleHelper
import java.util.Locale
import javax.inject.Inject

class LocaleConfigProvider @Inject constructor() {

    fun getConfigForLocale(locale: Locale): LocaleConfig? {
        val version = LocaleHelper.COUNTRY_VERSIONS.firstOrNull { it == locale }
            ?: LocaleHelper.COUNTRY_VERSIONS.firstOrNull { it.language == locale.language && it.country.isEmpty() }
            ?: return null
        return LocaleConfig(prodDomain = DOMAIN_PREFIX + version.country.lowercase(Locale.ROOT).ifEmpty { GLOBAL_TLD })
    }

    private companion object {
        const val DOMAIN_PREFIX = "www.dravirel."
        const val GLOBAL_TLD = "com"
    }
}
