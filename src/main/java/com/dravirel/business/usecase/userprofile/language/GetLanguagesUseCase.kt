/*
 * The country versions and the one the app is in; keeps the one chosen (the app takes it on its
 * next start).
 */
package com.dravirel.business.usecase.userprofile.language

import com.dravirel.business.locale.LocaleHelper
import java.util.Locale
import javax.inject.Inject

class GetLanguagesUseCase @Inject constructor(private val localeHelper: LocaleHelper) {
    fun execute(): Pair<List<Locale>, Locale> = LocaleHelper.COUNTRY_VERSIONS to localeHelper.getCurrentLocale()

    fun setCurrent(locale: Locale) = localeHelper.setCurrentLocale(locale)
}
