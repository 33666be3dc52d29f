/*
 * Returns the production Freewheel domain for the stored locale, falling back to the default
 * locale's config when the stored locale yields no domain.
 */
package com.dravirel.business.locale.usecases

import com.dravirel.business.locale.LocaleHelper
import com.dravirel.business.locale.config.LocaleConfigProvider
import com.dravirel.business.usecase.storage.GetLocaleUseCase
import javax.inject.Inject

class GetFreewheelDomainUseCaseImpl @Inject constructor(
    private val localeConfigProvider: LocaleConfigProvider,
    private val localeHelper: LocaleHelper,
    private val getLocaleUseCase: GetLocaleUseCase
) : GetFreewheelDomainUseCase {
    override fun execute(): String {

        val currentLocale = getLocaleUseCase.execute()
        // The fallback uses !!, so it throws NullPointerException when the default locale has no
        // config either.
        return localeConfigProvider.getConfigForLocale(locale = currentLocale)?.prodDomain
            ?: localeConfigProvider.getConfigForLocale(locale = localeHelper.defaultLocale())!!.prodDomain
    }
}
