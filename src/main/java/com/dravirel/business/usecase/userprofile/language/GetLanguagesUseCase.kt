/*
 * The country versions and the one the app is in.
 */
package com.dravirel.business.usecase.userprofile.language

import com.dravirel.business.locale.LocaleHelper
import java.util.Locale
import javax.inject.Inject

class GetLanguagesUseCase @Inject constructor(private val localeHelper: LocaleHelper) {
    fun execute(): Pair<List<Locale>, Locale> = LocaleHelper.COUNTRY_VERSIONS to localeHelper.getCurrentLocale()
}
