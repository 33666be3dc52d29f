/*
 * The site domain of the current locale's edition (its language).
 */
package com.dravirel.business.locale.usecases

import com.dravirel.business.usecase.storage.GetLocaleUseCase
import javax.inject.Inject

class GetDomainForCurrentLocaleUseCase @Inject constructor(private val getLocaleUseCase: GetLocaleUseCase) {
    fun execute(): String = getLocaleUseCase.execute().language
}
