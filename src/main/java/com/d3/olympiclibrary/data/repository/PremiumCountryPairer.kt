/*
 * Pairs each wrapper with the premium country from the repository setup, read at each call rather
 * than at construction.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.WrapperData

internal class PremiumCountryPairer(
    private val repository: OlympicRepositoryImpl
) : (WrapperData<*>) -> Pair<String, WrapperData<*>> {
    override fun invoke(source: WrapperData<*>) = repository.setup.premiumCountry to source
}
