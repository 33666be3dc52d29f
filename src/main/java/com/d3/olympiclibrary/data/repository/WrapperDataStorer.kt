/*
 * Side-effect step that stores each incoming wrapper on the repository's countries field,
 * replacing any earlier value.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.WrapperData

internal class WrapperDataStorer(
    private val repository: OlympicRepositoryImpl
) : (WrapperData<List<CountryEntity>>) -> Unit {
    override fun invoke(source: WrapperData<List<CountryEntity>>) {
        repository.countries = source
    }
}
