/*
 * Fills in the athletes-by-country endpoint for one country code and requests it from the
 * repository's remote data source with the paired config and setup.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.entity.AthleteEntity
import io.reactivex.Observable
import java.util.Locale

internal class AthletesByCountryFetcher(
    private val repository: OlympicRepositoryImpl,
    private val countryCode: String?,
    private val configAndSetup: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>
) : (Boolean) -> Observable<WrapperData<List<AthleteEntity>>> {

    override fun invoke(trigger: Boolean): Observable<WrapperData<List<AthleteEntity>>> {
        // Lowercasing with Locale.ROOT keeps the result independent of the device locale, e.g.
        // "ITA" fills {country_code} as "ita"; a null code throws instead of building a request.
        val api = if (countryCode != null)
            configAndSetup.first.endpoints.athletes_bycountry
                .replace("{country_code}", countryCode.lowercase(Locale.ROOT))
        else
            throw IllegalArgumentException("Missing api")
        return repository.remoteDataSource
            .getAthletesByCountry(configAndSetup.first, configAndSetup.second, api)
    }
}
