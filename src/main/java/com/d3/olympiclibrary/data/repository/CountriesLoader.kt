/*
 * Emits the countries list paired with a premium-country string. A non-empty in-memory list from
 * the repository is emitted as a single item. Otherwise the countries endpoint is fetched: each
 * answer first goes to WrapperDataStorer, then PremiumCountryPairer turns it into the pair.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.EventDetailsEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.EventResultEntity
import com.d3.olympiclibrary.domain.entity.AthleteEntity
import com.d3.olympiclibrary.domain.entity.MedalsCountriesEntity
import com.d3.olympiclibrary.domain.entity.RelatedContentEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.api.mapper.PlaceHolder
import io.reactivex.Observable
import java.util.Locale

/**
 * The countries list (the premium country with it), from the repository cache or else the
 * countries endpoint, whose answer is then cached.
 */
internal class CountriesLoader(
    private val repository: OlympicRepositoryImpl,
    private val configAndSetup: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>
) : (Boolean) -> Observable<Pair<String, WrapperData<List<CountryEntity>>>> {
    override fun invoke(trigger: Boolean): Observable<Pair<String, WrapperData<List<CountryEntity>>>> {
        val countries = repository.countries
        // The == true test treats a null wrapper, null data and an empty list alike, so each of
        // them leads to a network fetch. Only a non-empty list is served from memory.
        return if (countries?.data?.isNotEmpty() == true) {
            // On this path the premium country is read from repository.setup, not from the setup
            // in configAndSetup.
            Observable.just(Pair(repository.setup.premiumCountry, countries))
        } else {
            // doOnNext runs before map, so WrapperDataStorer receives the raw WrapperData before
            // it is paired.
            repository.remoteDataSource.getCountriesList(configAndSetup.first, configAndSetup.second,
                configAndSetup.first.endpoints.countries)
                .doOnNext(WrapperDataStorer(repository))
                .map(PremiumCountryPairer(repository))
        }
    }
}
