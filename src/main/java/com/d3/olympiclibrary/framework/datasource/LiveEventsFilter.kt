/*
 * Maps a day's events and keeps only those in progress, returning them in a WrapperData with
 * header, language info, tier, analytics and footer. Events are first fully mapped by EventMapper
 * and then filtered by status. The filter therefore sees the mapped EventEntity status, not the
 * raw response data.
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
import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.EventsResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.WrapperResponse

class LiveEventsFilter(
    private val config: ConfigEntity,
    private val day: DayEntity,
    private val setup: OlympicRepositoryImpl.Setup
) : (WrapperResponse<*>) -> (Any) {
    override fun invoke(response: WrapperResponse<*>): Any {
        // Starts empty and stays empty when no events are mapped, so the wrapper then carries an
        // empty list rather than null.
        val filtered: MutableList<EventEntity> = mutableListOf()
        val schedulemapper = EventMapper(
            this.day,
            TeamMapper(CountryMapper(config.flags), AthleteCompetitorsMapper()),
            VideoMapper(),
            SportsMapper(),
            LocalNotificationMapper(config.localNotificationsTriggerMinutes),
            setup.languageInfo.locale,
            setup,
            this.config.localNotificationEnabled
        )
        val schedules =
            schedulemapper.fromRemote((response.modules as EventsResponse).schedulecardlist)

        if(schedules.isNotEmpty()){
            // Keeps an event when its status is LIVE, PHASE_IN_PROGRESS or SCHEDULED_BREAK, and
            // drops any other status. For example, three events with statuses LIVE,
            // SCHEDULED_BREAK and another status leave two, in their original order.
            filtered += schedules.filter {
                it.status == EventEntity.Status.LIVE ||
                        it.status == EventEntity.Status.PHASE_IN_PROGRESS ||
                        it.status == EventEntity.Status.SCHEDULED_BREAK
            }
        }

        // filtered.toList() hands the wrapper a read-only copy instead of the mutable list itself.
        // Here the header is mapped after the events, unlike in the schedule classes.
        return WrapperData(
            HeaderMapper().fromRemote(response.headers),
            filtered.toList(),
            this.setup.languageInfo,
            this.setup.tier,
            AnalyticsMapper().fromRemote(response.modules as BaseResponse),
            FooterMapper().fromRemote(response.modules as BaseResponse)
        ) //Wrapper
    }

}
