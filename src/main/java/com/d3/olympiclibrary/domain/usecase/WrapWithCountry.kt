/*
 * Pairs any wrapped data with the single country fixed at construction, so many results in a
 * stream map to the same country.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.WrapperData

/**
 * pairs the data provided with the given country.
 */
class WrapWithCountry(private val country: CountryEntity) : Function1<WrapperData<*>, Pair<WrapperData<*>, CountryEntity>> {
    override fun invoke(p1: WrapperData<*>): Pair<WrapperData<*>, CountryEntity> {
        return Pair(p1, this.country)
    }
}
