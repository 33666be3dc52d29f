/*
 * Fetches an event's detail by its rsc through getResultAndSportDetail, passing the config, the
 * setup, the rsc and the event_page_webview template.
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
 * An event's detail by its rsc, from the event page template.
 */
internal class ResultDetailLoader(
    private val repository: OlympicRepositoryImpl,
    private val rsc: String,
    private val configAndSetup: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>
) : (Boolean) -> Observable<WrapperData<EventDetailsEntity>> {
    /**
     * Unlike the by-url loader, this loader fills no placeholder. The rsc and the
     * event_page_webview template go to the data source as separate arguments, with rsc first.
     */
    override fun invoke(trigger: Boolean): Observable<WrapperData<EventDetailsEntity>> =
        repository.remoteDataSource.getResultAndSportDetail(configAndSetup.first, configAndSetup.second,
            rsc, configAndSetup.first.endpoints.event_page_webview)
}
