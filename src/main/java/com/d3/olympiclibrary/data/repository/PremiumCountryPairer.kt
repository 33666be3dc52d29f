/*
 * Pairs each wrapper with the premium country from the repository setup, read at each call rather
 * than at construction.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.WrapperData

internal class PremiumCountryPairer(
    private val repository: OlympicRepositoryImpl
) : (WrapperData<List<CountryEntity>>) -> Pair<String, WrapperData<List<CountryEntity>>> {
    override fun invoke(source: WrapperData<List<CountryEntity>>) = repository.setup.premiumCountry to source
}
