/*
 * Fetches the full medals table, returned as a pair of related content and the countries' medals,
 * from the medals_overall endpoint.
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
 * The whole medals table: the medals_overall endpoint.
 */
internal class MedalsOverallLoader(
    private val repository: OlympicRepositoryImpl,
    private val configAndSetup: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>
) : (Boolean) -> Observable<WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>>> {
    /**
     * The endpoint is used as it stands, with no placeholder filled. The config and setup both
     * come from the one pair given to the constructor.
     */
    override fun invoke(trigger: Boolean): Observable<WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>>> =
        repository.remoteDataSource.getMedalsFull(configAndSetup.first, configAndSetup.second,
            configAndSetup.first.endpoints.medals_overall)
}
