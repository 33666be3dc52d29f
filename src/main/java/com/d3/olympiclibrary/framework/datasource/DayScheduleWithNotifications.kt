/*
 * Turns one day's schedule response into a WrapperData holding the header, the mapped events,
 * language info, tier, analytics and footer. The class is itself a function from WrapperResponse
 * to Any, so callers must cast the result back to WrapperData. All mappers are built fresh on each
 * call, and only the constructor values (config, day, setup) are kept between calls.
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

class DayScheduleWithNotifications(
    private val config: ConfigEntity,
    private val day: DayEntity,
    private val setup: OlympicRepositoryImpl.Setup
) : (WrapperResponse<*>) -> (Any) {
    override fun invoke(response: WrapperResponse<*>): Any {
        val headermapper = HeaderMapper()
        val header = headermapper.fromRemote(response.headers) //Header

        // The event mapper is built with the day, the team, video, sport and notification mappers,
        // the locale, and config.localNotificationEnabled. The notification mapper also gets the
        // trigger minutes from config. Every event in this response is mapped under these same
        // settings.
        val schedulemapper = EventMapper(
            day,
            TeamMapper(CountryMapper(config.flags), AthleteCompetitorsMapper()),
            VideoMapper(),
            SportsMapper(),
            LocalNotificationMapper(config.localNotificationsTriggerMinutes),
            setup.languageInfo.locale,
            setup,
            this.config.localNotificationEnabled
        )

        // The cast throws ClassCastException if modules is not an EventsResponse, and then no
        // wrapper is built.
        val schedules =
            schedulemapper.fromRemote((response.modules as EventsResponse).schedulecardlist) //Schedule

        return WrapperData(
            header,
            schedules,
            setup.languageInfo,
            setup.tier,
            AnalyticsMapper().fromRemote(response.modules as BaseResponse),
            FooterMapper().fromRemote(response.modules as BaseResponse)
        ) //Wrapper
    }
}
