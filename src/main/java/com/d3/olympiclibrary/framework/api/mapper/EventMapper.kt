/*
 * Maps list responses where each schedule card sits inside a wrapper. It unwraps the card and
 * delegates to one EventMapperNoWrapper built from the same collaborators. Every event it maps is
 * stamped with the day fixed at construction, so each day needs its own instance.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.EventWrapperResponse
import java.util.Locale

/**
 * Maps a day's schedule cards to the events of that day (day may be null for lists that are not
 * by day).
 */
class EventMapper(
    private val day: DayEntity?,
    teamMapper: TeamMapper,
    videoMapper: VideoMapper,
    sportsMapper: SportsMapper,
    localNotificationMapper: LocalNotificationMapper,
    locale: Locale,
    setup: OlympicRepositoryImpl.Setup,
    localNotificationEnabled: Boolean
) : EntityMapper<EventWrapperResponse, EventEntity> {

    /**
     * Built once per EventMapper and reused for every card it maps.
     */
    private val eventMapper = EventMapperNoWrapper(
        teamMapper, videoMapper, sportsMapper, localNotificationMapper, locale, setup,
        localNotificationEnabled
    )

    override fun fromRemote(remote: EventWrapperResponse): EventEntity {
        return eventMapper.fromRemote(remote.schedulecard, day)
    }

    override fun toRemote(entity: EventEntity): EventWrapperResponse {
        TODO("not implemented")
    }
}
