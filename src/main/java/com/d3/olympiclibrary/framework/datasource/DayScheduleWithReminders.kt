/*
 * Builds a WrapperData for a day's schedule from a WrapperResponse: header, mapped events,
 * language info, tier, analytics and footer. Unlike the other day schedule classes, the day is
 * nullable, and a null day is passed unchanged to EventMapper. Each call creates its own mappers,
 * so the object holds no state beyond its three constructor values.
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

class DayScheduleWithReminders(
    private val config: ConfigEntity,
    private val day: DayEntity?,
    private val setup: OlympicRepositoryImpl.Setup
) : (WrapperResponse<*>) -> (Any) {
    override fun invoke(response: WrapperResponse<*>): Any {
        val headermapper = HeaderMapper()
        val header = headermapper.fromRemote(response.headers) //Header
        // this.day may be null here, since EventMapper's constructor accepts it as given; what a
        // null day means for the events is decided inside that mapper.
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

        // schedulecardlist is read only after modules is cast to EventsResponse. A response of
        // another type throws ClassCastException before any event is mapped.
        val schedules =
            schedulemapper.fromRemote((response.modules as EventsResponse).schedulecardlist) //Schedule

        // The result is typed Any, so callers cast it back to WrapperData.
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
