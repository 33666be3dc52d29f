/*
 * Maps a day schedule response to a WrapperData of header, event list, language info, tier,
 * analytics and footer, following the same steps as DayScheduleWithNotifications. The class is
 * itself a function from WrapperResponse to Any, so the caller gets an untyped result and must
 * cast it.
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

class DayScheduleWithAlerts(
    private val config: ConfigEntity,
    private val day: DayEntity,
    private val setup: OlympicRepositoryImpl.Setup
) : (WrapperResponse<*>) -> (Any) {
    override fun invoke(response: WrapperResponse<*>): Any {
        val headermapper = HeaderMapper()
        val header = headermapper.fromRemote(response.headers) //Header
        // Country flags from config reach the team mapper through CountryMapper, and
        // config.localNotificationsTriggerMinutes goes to the LocalNotificationMapper. Changing
        // either config value therefore changes every event built here.
        val schedulemapper = EventMapper(
            this.day,
            TeamMapper(CountryMapper(config.flags), AthleteCompetitorsMapper()),
            VideoMapper(),
            SportsMapper(),
            LocalNotificationMapper(config.localNotificationsTriggerMinutes),
            this.setup.languageInfo.locale,
            setup,
            this.config.localNotificationEnabled
        )

        val schedules =
            schedulemapper.fromRemote((response.modules as EventsResponse).schedulecardlist) //Schedule

        // The same modules object is read three ways: as EventsResponse for the events, and as
        // BaseResponse for analytics and footer. A ClassCastException from any of these casts ends
        // the call with no result.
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
