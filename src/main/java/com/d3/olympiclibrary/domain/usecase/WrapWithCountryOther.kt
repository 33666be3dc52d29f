/*
 * Maps wrapped data of any element type to a pair with the constructor's country, the data first
 * and the country second, without reading either.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.WrapperData

/**
 * pairs the data provided with the given country.
 */
class WrapWithCountryOther(private val country: CountryEntity) : Function1<WrapperData<*>, Pair<WrapperData<*>, CountryEntity>> {
    override fun invoke(p1: WrapperData<*>): Pair<WrapperData<*>, CountryEntity> {
        return Pair(p1, this.country)
    }
}
