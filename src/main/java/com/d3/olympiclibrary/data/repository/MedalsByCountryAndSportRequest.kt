/*
 * Builds the medals-by-country-and-sport URL from the config's endpoint template and asks the
 * repository's remote data source for that URL. The config and setup pair comes from an upstream
 * step.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.entity.MedalWinnerItemEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.MedalCountryItemEntity
import io.reactivex.Observable

internal class MedalsByCountryAndSportRequest(private val countryCode: String,
                                              private val sportCode: String,
                                              private val repository: OlympicRepositoryImpl) : (Pair<ConfigEntity, OlympicRepositoryImpl.Setup>) -> Observable<Triple<MedalCountryItemEntity, SportEntity, WrapperData<List<MedalWinnerItemEntity>>>> {
    override fun invoke(config: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>) : Observable<Triple<MedalCountryItemEntity, SportEntity, WrapperData<List<MedalWinnerItemEntity>>>> {
        // Both placeholders are filled with lowercased codes: country "USA" and sport "SWM" turn
        // "/{country_code}/{sport_code}" into "/usa/swm".
        val medalsBycountryandsport = config.first.endpoints.medals_bycountryandsport.replace("{country_code}", countryCode.lowercase()).replace("{sport_code}", sportCode.lowercase())
        // Passes repository.setup rather than the setup in the incoming pair, and passes the codes
        // exactly as given.
        return repository.remoteDataSource.getMedalsByCountryAndSport(
                config.first,
                repository.setup,
                medalsBycountryandsport,
                countryCode,
                sportCode)
    }
}
