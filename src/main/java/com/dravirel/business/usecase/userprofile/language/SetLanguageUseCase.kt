/*
 * Keeps the country version chosen (the app takes it on its next start).
 */
package com.dravirel.business.usecase.userprofile.language

import com.dravirel.business.locale.LocaleHelper
import java.util.Locale
import javax.inject.Inject

class SetLanguageUseCase @Inject constructor(private val localeHelper: LocaleHelper) {
    fun execute(locale: Locale) = localeHelper.setCurrentLocale(locale)
}
