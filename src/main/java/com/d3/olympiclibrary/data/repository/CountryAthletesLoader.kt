/*
 * Builds the URL of a country's athletes and asks the remote data source's getAthletesByCountry
 * for them. The code is checked on each invoke, not in the constructor, so a loader with a null
 * code can be built but fails when it runs.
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
 * The athletes of the given country (the mycountry_athletes template); a missing country is an
 * error, as there is no such list.
 */
internal class CountryAthletesLoader(
    private val repository: OlympicRepositoryImpl,
    private val countryCode: String?,
    private val configAndSetup: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>
) : (Boolean) -> Observable<WrapperData<List<AthleteEntity>>> {
    override fun invoke(trigger: Boolean): Observable<WrapperData<List<AthleteEntity>>> {
        // A null code makes invoke itself throw IllegalArgumentException before any Observable is
        // created, so the error is not delivered as an onError signal.
        val country = countryCode ?: throw IllegalArgumentException("Missing api")
        val config = configAndSetup.first
        // Locale.ROOT lower-casing turns "GBR" into "gbr" whatever the device language is, and the
        // result fills the country placeholder.
        return repository.remoteDataSource.getAthletesByCountry(config, configAndSetup.second,
            config.endpoints.mycountry_athletes
                .replace(PlaceHolder.COUNTRY_CODE, country.lowercase(Locale.ROOT)))
    }
}
