/*
 * Builds one EventDetailsEntity from a detail response. The schedule card goes through
 * EventMapperNoWrapper, the program through ProgramMapper and the sport through SportsMapper.
 * Labels, url and phases are copied from the event block. When a block is absent from the
 * response, every field taken from it stays null.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.EventDetailsEntity
import com.d3.olympiclibrary.domain.entity.PhaseEntity
import com.d3.olympiclibrary.framework.api.models.response.result.EventDetailResponse

/**
 * Maps an event's detail page: its phases, the program to watch, its sport and its schedule card
 * (the event data, whose first unit's reminder is the event's reminder).
 */
class EventDetailsMapper(
    private val programMapper: ProgramMapper,
    private val sportsMapper: SportsMapper,
    private val eventMapper: EventMapperNoWrapper
) : EntityMapper<EventDetailResponse, EventDetailsEntity> {

    override fun fromRemote(remote: EventDetailResponse): EventDetailsEntity {
        // Mapped once, before the entity, because both event_data and localNotification read it.
        // The day passed is null, so the card's dayRef is null.
        val eventData = remote.scheduleCard?.let { eventMapper.fromRemote(it, null) }
        // sport prefers the event block's sport and falls back to the card's. localNotification is
        // the first non-null reminder among the card's matches: reminders [null, A, B] give A.
        return EventDetailsEntity(
            url = remote.event?.url,
            phaseLabel = remote.event?.phaseLabel,
            phases = remote.event?.phases?.map {
                // Phases are copied field by field; a missing phases list stays null rather than
                // becoming empty.
                PhaseEntity(it.label, it.rsc, it.rsc9, it.url, it.isCurrent)
            },
            eventLabel = remote.event?.eventLabel,
            program = remote.program?.let { programMapper.fromRemote(it) },
            sport = (remote.event?.sport ?: remote.scheduleCard?.sport)?.let { sportsMapper.fromRemote(it) },
            event_data = eventData,
            localNotification = eventData?.matches?.firstNotNullOfOrNull { it.localNotification }
        )
    }

    override fun toRemote(entity: EventDetailsEntity): EventDetailResponse {
        TODO("not implemented")
    }
}
