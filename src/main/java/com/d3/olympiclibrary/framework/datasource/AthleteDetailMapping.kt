/*
 * Builds the data for one athlete's page from a wrapped remote response whose modules are read as
 * an AthleteDetailResponse. That module supplies the athlete's detail, the athlete's events and
 * the related editorial content. These are packed into a Pair of the mapped detail and an
 * AthleteEventsEntity. Headers, analytics and footer come from the same response, and the setup
 * adds language info and tier. Every mapper is rebuilt on each call, so nothing carries over
 * between calls.
 */
package com.d3.olympiclibrary.framework.datasource

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.AthleteEventEntity
import com.d3.olympiclibrary.domain.entity.AthleteEventsEntity
import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.api.mapper.AnalyticsMapper
import com.d3.olympiclibrary.framework.api.mapper.AthleteCompetitorsMapper
import com.d3.olympiclibrary.framework.api.mapper.AthleteDetailMapper
import com.d3.olympiclibrary.framework.api.mapper.AthleteEventMapper
import com.d3.olympiclibrary.framework.api.mapper.CountryMapper
import com.d3.olympiclibrary.framework.api.mapper.FooterMapper
import com.d3.olympiclibrary.framework.api.mapper.HeaderMapper
import com.d3.olympiclibrary.framework.api.mapper.MedalMapper
import com.d3.olympiclibrary.framework.api.mapper.ReleatedContentMedalsMapper
import com.d3.olympiclibrary.framework.api.mapper.SportsMapper
import com.d3.olympiclibrary.framework.api.mapper.TeamMapper
import com.d3.olympiclibrary.framework.api.mapper.VideoMapper
import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.AthleteDetailResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.WrapperResponse

class AthleteDetailMapping(
    private val config: ConfigEntity,
    private val setup: OlympicRepositoryImpl.Setup
) : (WrapperResponse<*>) -> Any {

    override fun invoke(response: WrapperResponse<*>): Any {
        val athleteDetailMapper =
            AthleteDetailMapper(SportsMapper(), CountryMapper(config.flags), MedalMapper())
        // TeamMapper gets its own CountryMapper with the same flags as the detail mapper, so
        // countries inside teams map the same way as the athlete's own country.
        val teamMapper = TeamMapper(
            CountryMapper(config.flags),
            AthleteCompetitorsMapper()
        )
        val videoMapper = VideoMapper()
        // Events are mapped with the locale from the setup's language info, so one response can
        // come out differently for each language.
        val athleteEventMapper =
            AthleteEventMapper(teamMapper, videoMapper, SportsMapper(), setup.languageInfo.locale)
        // The list starts empty and is filled only when events is non-null, so a missing event
        // list gives an empty list rather than a failure.
        val athleteEventList = mutableListOf<AthleteEventEntity>()
            .apply {
                (response.modules as AthleteDetailResponse).athlete.events?.let {
                    addAll(athleteEventMapper.fromRemote(it))
                }
            }
        val releatedContentMedalsMapper = ReleatedContentMedalsMapper()
        // A null editoriallist becomes an empty list, so AthleteEventsEntity always receives a
        // list.
        val relatedContent = (response.modules as AthleteDetailResponse).editoriallist?.let {
            releatedContentMedalsMapper.fromRemote(it)
        } ?: emptyList()
        // The data slot holds a Pair: first the mapped athlete detail, then the events entity.
        // Callers must unpack both parts.
        return WrapperData(
            HeaderMapper().fromRemote(response.headers),
            Pair(
                athleteDetailMapper.fromRemote((response.modules as AthleteDetailResponse).athlete),
                AthleteEventsEntity("", relatedContent, athleteEventList)
            ),
            setup.languageInfo,
            setup.tier,
            AnalyticsMapper().fromRemote(response.modules as BaseResponse),
            FooterMapper().fromRemote(response.modules as BaseResponse)
        )
    }
}
