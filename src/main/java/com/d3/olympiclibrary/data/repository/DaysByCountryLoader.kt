/*
 * Builds the URL of the days on which a country competes and passes it to getDaysByCountry,
 * together with the config, the setup and the country code.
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
 * The days on which a country competes: the days_bycountry template with the country code.
 */
internal class DaysByCountryLoader(
    private val repository: OlympicRepositoryImpl,
    private val countryCode: String,
    private val configAndSetup: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>
) : (Boolean) -> Observable<WrapperData<List<DayEntity>>> {
    /**
     * Here countryCode comes before the URL in the argument list, unlike most loaders. The raw
     * code is passed on as given, while the URL gets its Locale.ROOT lower-cased form, so "USA"
     * becomes "usa".
     */
    override fun invoke(trigger: Boolean): Observable<WrapperData<List<DayEntity>>> =
        repository.remoteDataSource.getDaysByCountry(configAndSetup.first, configAndSetup.second,
            countryCode,
            configAndSetup.first.endpoints.days_bycountry
                .replace(PlaceHolder.COUNTRY_CODE, countryCode.lowercase(Locale.ROOT)))
}
