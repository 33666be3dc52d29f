/*
 * Builds a pair of the given wrapped data and the country held since construction, with the data
 * first and neither of them inspected.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.WrapperData

/**
 * pairs the data provided with the given country.
 */
class WrapWithCountryAlt(private val country: CountryEntity) : Function1<WrapperData<*>, Pair<WrapperData<*>, CountryEntity>> {
    override fun invoke(p1: WrapperData<*>): Pair<WrapperData<*>, CountryEntity> {
        return Pair(p1, this.country)
    }
}
