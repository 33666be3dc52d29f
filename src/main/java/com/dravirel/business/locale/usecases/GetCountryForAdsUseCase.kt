/*
 * The country that ads are targeted at: the locale's.
 */
package com.dravirel.business.locale.usecases

import com.dravirel.business.usecase.storage.GetLocaleUseCase
import javax.inject.Inject

class GetCountryForAdsUseCase @Inject constructor(private val getLocaleUseCase: GetLocaleUseCase) {
    fun execute(): String = getLocaleUseCase.execute().country
}
