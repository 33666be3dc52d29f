/*
 * Turns a day's schedule response into WrapperData whose body is the mapped schedule card list.
 * The EventMapper receives the day, a team mapper using the flags, video and sport mappers, a
 * local-notification mapper with the configured trigger minutes, the locale, the setup and the
 * notification switch, and it is rebuilt on every invoke. The modules object is cast to both
 * EventsResponse and BaseResponse, so it must be both.
 */
package com.d3.olympiclibrary.framework.datasource

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.DayEntity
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
import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.EventsResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.WrapperResponse

/**
 * The day is fixed at construction, so every response this instance maps is mapped against that
 * same day.
 */
class EventsScheduleFunction(
    private val config: ConfigEntity,
    private val day: DayEntity,
    private val setup: OlympicRepositoryImpl.Setup
) : Function1<WrapperResponse<*>, WrapperData<*>> {
    override fun invoke(response: WrapperResponse<*>): WrapperData<*> {
        // The header is mapped before the event mapper is built; WrapperData<*> leaves the body
        // type to whatever EventMapper.fromRemote returns.
        val header = HeaderMapper().fromRemote(response.headers)
        val mapper = EventMapper(
            day,
            TeamMapper(
                CountryMapper(config.flags),
                AthleteCompetitorsMapper()
            ),
            VideoMapper(),
            SportsMapper(),
            LocalNotificationMapper(config.localNotificationsTriggerMinutes),
            setup.languageInfo.locale,
            setup,
            config.localNotificationEnabled
        )

        return WrapperData(
            header,
            mapper.fromRemote((response.modules as EventsResponse).schedulecardlist),
            setup.languageInfo,
            setup.tier,
            AnalyticsMapper().fromRemote(response.modules as BaseResponse),
            FooterMapper().fromRemote(response.modules as BaseResponse)
        )

    }

}
