/*
 * Turns a schedule API response into the domain WrapperData of schedule cards. invoke builds new
 * header, event, analytics and footer mappers on every call and hands each one its part of the
 * response. Only the schedule card list goes through EventMapper. EventMapper is given the day,
 * the country flags, the local notification settings and the locale held by this class.
 */
package com.d3.olympiclibrary.framework.datasource

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.api.mapper.AnalyticsMapper
import com.d3.olympiclibrary.framework.api.mapper.AthleteCompetitorsMapper
import com.d3.olympiclibrary.framework.api.mapper.CountryMapper
import com.d3.olympiclibrary.framework.api.mapper.EventMapper
import com.d3.olympiclibrary.framework.api.mapper.FooterMapper
import com.d3.olympiclibrary.framework.api.mapper.HeaderMapper
import com.d3.olympiclibrary.framework.api.mapper.LocalNotificationMapper
import com.d3.olympiclibrary.framework.api.mapper.SportsMapper
import com.d3.olympiclibrary.framework.api.mapper.TeamMapper
import com.d3.olympiclibrary.framework.api.mapper.VideoMapper
import com.d3.olympiclibrary.framework.api.models.response.medals.EventsResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.WrapperResponse

/**
 * Implements a Kotlin function type, so an instance can be passed anywhere a
 * (WrapperResponse<EventsResponse>) -> WrapperData<List<EventEntity>> is expected.
 */
class ScheduleResponseMapper(
    private val config: ConfigEntity,
    private val day: DayEntity,
    private val setup: OlympicRepositoryImpl.Setup
) : (WrapperResponse<EventsResponse>) -> WrapperData<List<EventEntity>> {
    /**
     * Language info and tier come from setup rather than from the response, so every response
     * mapped by one instance carries the same values for them.
     */
    override fun invoke(response: WrapperResponse<EventsResponse>): WrapperData<List<EventEntity>> {
        // Arguments are positional and must stay in WrapperData's constructor order: headers,
        // cards, language, tier, analytics, footer. Analytics and footer read the whole modules
        // object, not a single list.
        return WrapperData(
                HeaderMapper().fromRemote(response.headers),
                EventMapper(
                        day,
                        TeamMapper(
                                CountryMapper(config.flags),
                                AthleteCompetitorsMapper()),
                        VideoMapper(),
                        SportsMapper(),
                        LocalNotificationMapper(config.localNotificationsTriggerMinutes),
                        setup.languageInfo.locale,
                        setup,
                        config.localNotificationEnabled)
                        .fromRemote(response.modules.schedulecardlist),
                setup.languageInfo,
                setup.tier,
                AnalyticsMapper().fromRemote(response.modules),
                FooterMapper().fromRemote(response.modules)
        )
    }
}
