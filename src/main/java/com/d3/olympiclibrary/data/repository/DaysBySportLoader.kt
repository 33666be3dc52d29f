/*
 * Loads the Olympic days, either for one sport or all of them. Whether a discipline code is
 * present decides both the endpoint and the data-source method.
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
 * The days of a sport (the days_bysport template); without a sport, all the days.
 */
internal class DaysBySportLoader(
    private val repository: OlympicRepositoryImpl,
    private val disciplineCode: String?,
    private val configAndSetup: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>
) : (Boolean) -> Observable<WrapperData<List<DayEntity>>> {
    override fun invoke(trigger: Boolean): Observable<WrapperData<List<DayEntity>>> {
        val config = configAndSetup.first
        // With a code, getDaysByDiscipline receives the days_bysport URL and the code. With no
        // code, getDays receives the plain days endpoint, the same request DaysLoader makes.
        return if (disciplineCode != null) {
            // disciplineCode is a private val, so the null check smart-casts it to String inside
            // this branch.
            repository.remoteDataSource.getDaysByDiscipline(config, configAndSetup.second,
                config.endpoints.days_bysport
                    .replace(PlaceHolder.SPORT_CODE, disciplineCode.lowercase(Locale.ROOT)),
                disciplineCode)
        } else {
            repository.remoteDataSource.getDays(config, configAndSetup.second, config.endpoints.days)
        }
    }
}
