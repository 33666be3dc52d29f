/*
 * The locale the app's content is in: its country version (LocaleHelper).
 */
package com.dravirel.business.usecase.storage

import com.dravirel.business.locale.LocaleHelper
import java.util.Locale
import javax.inject.Inject

class GetLocaleUseCase @Inject constructor(private val localeHelper: LocaleHelper) {
    fun execute(): Locale = localeHelper.getCurrentLocale()
}
