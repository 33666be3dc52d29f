/*
 * Chooses the athletes endpoint by which codes are present, fills in its lowercased placeholders
 * and requests athletes by sport from the remote data source.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.entity.AthleteEntity
import io.reactivex.Observable
import java.util.Locale

internal class AthletesBySportFetcher(
    private val sportCode: String?,
    private val countryCode: String?,
    private val configAndSetup: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>,
    private val repository: OlympicRepositoryImpl
) : (Boolean) -> Observable<WrapperData<List<AthleteEntity>>> {

    override fun invoke(trigger: Boolean): Observable<WrapperData<List<AthleteEntity>>> {
        // With both codes the sport-and-country endpoint is used, e.g. sport "SWM" and country
        // "FRA" give {sport_code} "swm" and {country_code} "fra"; a sport code alone selects the
        // sport-only endpoint.
        val api = if (sportCode != null && countryCode != null) {
            configAndSetup.first.endpoints.athletes_bysportandcountry
                .replace("{country_code}", countryCode.lowercase(Locale.ROOT))
                .replace("{sport_code}", sportCode.lowercase(Locale.ROOT))
        } else if (sportCode != null) {
            configAndSetup.first.endpoints.athletes_bysport
                .replace("{sport_code}", sportCode.lowercase(Locale.ROOT))
        } else {
            // A country code without a sport code, or no codes at all, throws
            // IllegalArgumentException.
            throw IllegalArgumentException("Missing api")
        }

        // sportCode is non-null by this point because the else branch threw, so the trailing elvis
        // only satisfies the type.
        return repository.remoteDataSource.getAthletesBySport(
            configAndSetup.first,
            configAndSetup.second,
            api,
            sportCode ?: ""
        )
    }
}
