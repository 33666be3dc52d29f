/*
 * Converts one schedule card into an EventEntity. fromRemote copies the card's fields and sends
 * each unit through matchFromRemote. Competitors go through teamMapper, the sport through
 * sportsMapper and reminders through localNotificationMapper. Start and end dates go through
 * parseFromBackend, and an absent date stays null. The localNotificationEnabled flag is fixed at
 * construction, so it applies to every card that one instance maps.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.MatchEntity
import com.d3.olympiclibrary.domain.entity.TeamsEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.EventResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.UnitInfo
import com.d3.olympiclibrary.framework.ui.utils.parseFromBackend
import java.util.Locale

/**
 * Maps a schedule card (an event with its units, the matches) to an EventEntity of the given day.
 * A unit carries its reminder only while reminders are enabled in the config.
 */
open class EventMapperNoWrapper(
    val teamMapper: TeamMapper,
    val videoMapper: VideoMapper,
    val sportsMapper: SportsMapper,
    val localNotificationMapper: LocalNotificationMapper,
    val locale: Locale,
    val setup: OlympicRepositoryImpl.Setup,
    val localNotificationEnabled: Boolean
) {

    fun fromRemote(remote: EventResponse, day: DayEntity?): EventEntity {
        // A card with no unit list gets an empty list, so matches is never null and matchesCount
        // is 0 in that case.
        val matches = remote.unitInfos?.map { matchFromRemote(it) } ?: emptyList()
        // dayRef is whatever the caller passed, null included. A missing rsc becomes an empty
        // string. The medal and status strings are resolved by MedalType.fromString and
        // Status.find.
        return EventEntity(
            dayRef = day,
            start_time = remote.startdate?.parseFromBackend(),
            end_time = remote.enddate?.parseFromBackend(),
            medal_type = EventEntity.MedalType.fromString(remote.medal),
            ismatch = remote.ismatch,
            rsc = remote.rsc ?: "",
            sport = sportsMapper.fromRemote(remote.sport),
            status = EventEntity.Status.find(remote.status),
            statuslabel = remote.statuslabel,
            phasesLabel = remote.phaselabel,
            eventLabel = remote.eventlabel,
            url = remote.url,
            matches = matches,
            matchesCount = matches.size
        )
    }

    private fun matchFromRemote(unit: UnitInfo): MatchEntity {
        return MatchEntity(
            start_time = unit.startdate?.parseFromBackend(),
            end_time = unit.enddate?.parseFromBackend(),
            match_rsc = unit.rsc,
            medal_type = EventEntity.MedalType.fromString(unit.medal),
            teams = unit.competitors?.let {
                // Only the first two competitors form the pair. getOrNull hands teamMapper null
                // for a missing side, so a one-competitor unit maps its first entry plus null, and
                // any competitors after the second are dropped. A null competitors list leaves
                // teams null.
                TeamsEntity(teamMapper.fromRemote(it.getOrNull(0)), teamMapper.fromRemote(it.getOrNull(1)))
            },
            status = EventEntity.Status.find(unit.status),
            type = MatchEntity.MatchType.find(unit.type),
            url = unit.link,
            resultStr = unit.resultStr,
            homeResult = unit.homeResult,
            awayResult = unit.awayResult,
            phaseUnitLabel = unit.phaseUnitLabel,
            isFavCountryCompeting = unit.isFavCountryCompeting ?: false,
            localNotification = if (localNotificationEnabled) {
                // With reminders enabled, a unit without reminder data still yields null.
                unit.localNotification?.let { localNotificationMapper.fromRemote(it) }
            } else {
                // With reminders disabled, every match carries null, so EventDetailsMapper's
                // localNotification built on this instance is null as well.
                null
            }
        )
    }
}
