/*
 * Picks the country whose code matches, ignoring case, from the wrapper's list of countries.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.WrapperData

class CountryByCodeFinder(private val countryCode: String?) : (Pair<String, WrapperData<List<CountryEntity>>>) -> CountryEntity {
    override fun invoke(pair: Pair<String, WrapperData<List<CountryEntity>>>): CountryEntity {
        // The payload must be a List, or the cast throws. With no match, including an empty list,
        // a blank country is returned rather than null.
        return (pair.second.data as List<CountryEntity>).firstOrNull { it.code.equals(countryCode, true) }
                ?: CountryEntity("", "", "")
    }
}
