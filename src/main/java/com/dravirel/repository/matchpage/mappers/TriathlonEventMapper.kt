/*
 * Converts a triathlon event from its GraphQL fragment into match-page business models by
 * overriding the per-sport steps of RankingSportCommonMapper. Unlike the swimming mapper, it also
 * maps a broadcaster and a discipline name. Broadcaster mapping goes to the injected
 * BroadcasterMapper, and every other step reads TriathlonEventFragmentLight directly. The class
 * holds no state besides that mapper.
 */
package com.dravirel.repository.matchpage.mappers

import com.dravirel.business.model.matchpage.SportEventIdsModel
import com.dravirel.business.model.matchpage.TaxonomySportData
import com.dravirel.business.model.matchpage.header.BroadcasterModel
import com.dravirel.business.model.matchpage.header.SportsEventResult
import com.dravirel.graphql.fragment.EventParticipantResultFragment
import com.dravirel.graphql.fragment.SportsEventFragmentLight
import com.dravirel.graphql.fragment.TriathlonEventFragmentLight
import com.dravirel.repository.matchpage.mappers.common.BroadcasterMapper

import javax.inject.Inject

class TriathlonEventMapper @Inject constructor(val broadcasterMapper: BroadcasterMapper) :
        RankingSportCommonMapper<TriathlonEventFragmentLight>() {

    /**
     * Returns null when the event has no broadcaster. Otherwise it hands the nested broadcaster
     * fragment to BroadcasterMapper.
     */
    override fun mapBroadcaster(data: TriathlonEventFragmentLight): BroadcasterModel? = data.broadcaster?.run {
        broadcasterMapper.map(broadcasterFragment)
    }

    /**
     * No discipline ID is set here, so that field of SportEventIdsModel is left at whatever the
     * constructor gives it. The discipline is exposed only by name, through mapDiscipline.
     */
    override fun mapSportEventIds(sportEvent: TriathlonEventFragmentLight) =
            SportEventIdsModel(
                    gender = sportEvent.genderDatabaseId,
                    competition = sportEvent.competitionDatabaseId,
                    family = sportEvent.familyDatabaseId,
                    group = sportEvent.groupDatabaseId,
                    phase = sportEvent.phaseDatabaseId,
                    season = sportEvent.seasonDatabaseId,
                    sport = sportEvent.sportDatabaseId,
                    recurringEvent = sportEvent.recurringEventDatabaseId,
                    event = sportEvent.eventDatabaseId,
                    standing = sportEvent.standingDatabaseId,
                    round = sportEvent.roundDatabaseId
            )

    override fun provideHasAlertables(sportEvent: TriathlonEventFragmentLight): Boolean? {
        return sportEvent.hasAlertables
    }

    /**
     * Produces one mapped entry per participant result, in the fragment's order. A missing
     * participant gives null for both team and person.
     */
    override fun mapParticipantsResults(sportEvent: TriathlonEventFragmentLight) =
            sportEvent.participantsResults.map {
                mapParticipantResult(
                        participantResult = it.eventParticipantResultFragment,
                        team = it.participant?.teamSportParticipantFragmentLight,
                        person = it.participant?.personWithNationalityFragmentLight)
            }

    /**
     * The sport comes from the event's embedded SportsEventFragmentLight, and the competition and
     * recurring-event IDs come from the event root.
     */
    override fun mapCompetition(sportEvent: TriathlonEventFragmentLight, competition: SportsEventFragmentLight.Competition): TaxonomySportData.TaxonomyCompetition {
        return MatchPageCommonMapper.mapCompetition(competition,
                MatchPageCommonMapper.mapSport(sportEvent.sportsEventFragmentLight.sport.sportFragment),
                sportEvent.competitionDatabaseId,
                sportEvent.recurringEventDatabaseId)
    }

    /**
     * Null when the event carries no discipline.
     */
    override fun mapDiscipline(sportEvent: TriathlonEventFragmentLight): String? = sportEvent.discipline?.name

    override fun provideSportsEvent(sport: TriathlonEventFragmentLight): SportsEventFragmentLight = sport.sportsEventFragmentLight

    override fun provideUrl(sportEvent: TriathlonEventFragmentLight): String = sportEvent.eventLink.url

    override fun mapResult(participantResult: EventParticipantResultFragment?): SportsEventResult.RankingSportsResult? {
        // Builds a result whenever the triathlon result block exists, passing rank and result
        // through unchanged with no infos. The rank is not checked here, so the result object
        // exists whenever the block does.
        return participantResult?.result?.onTriathlonEventResult?.run {
            SportsEventResult.RankingSportsResult(rank, result, null)
        }
    }
}
