/*
 * Converts a swimming event from its GraphQL fragment into match-page business models by
 * overriding the per-sport steps that RankingSportCommonMapper declares. Each override reads one
 * part of SwimmingEventFragmentLight: the taxonomy IDs, the alert flag, the participant list, the
 * competition, the embedded SportsEventFragmentLight, the event link and each participant's
 * ranking result. The class holds no state, and its methods read only their arguments.
 */
package com.dravirel.repository.matchpage.mappers

import com.dravirel.business.model.matchpage.SportEventIdsModel
import com.dravirel.business.model.matchpage.TaxonomySportData
import com.dravirel.business.model.matchpage.header.SportsEventResult
import com.dravirel.graphql.fragment.EventParticipantResultFragment
import com.dravirel.graphql.fragment.SportsEventFragmentLight
import com.dravirel.graphql.fragment.SwimmingEventFragmentLight

import javax.inject.Inject

class SwimmingEventMapper @Inject constructor() : RankingSportCommonMapper<SwimmingEventFragmentLight>() {

    /**
     * Copies the fragment's database IDs field by field. The discipline ID comes from the nested
     * discipline object and is null when that object is absent.
     */
    override fun mapSportEventIds(sportEvent: SwimmingEventFragmentLight): SportEventIdsModel {
        return SportEventIdsModel(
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
                discipline = sportEvent.discipline?.id,
                round = sportEvent.roundDatabaseId
        )
    }

    override fun provideHasAlertables(sportEvent: SwimmingEventFragmentLight): Boolean? {
        return sportEvent.hasAlertables
    }

    /**
     * Produces one mapped entry per participant result, in the fragment's order. When a
     * participant is missing, both team and person are passed as null.
     */
    override fun mapParticipantsResults(sportEvent: SwimmingEventFragmentLight) =
            sportEvent.participantsResults.map {
                mapParticipantResult(
                        participantResult = it.eventParticipantResultFragment,
                        team = it.participant?.teamSportParticipantFragmentLight,
                        person = it.participant?.personWithNationalityFragmentLight)
            }

    /**
     * The sport is built from the event's own embedded SportsEventFragmentLight. The competition
     * and recurring-event IDs come from the event root, not from the competition argument.
     */
    override fun mapCompetition(sportEvent: SwimmingEventFragmentLight, competition: SportsEventFragmentLight.Competition): TaxonomySportData.TaxonomyCompetition {
        return MatchPageCommonMapper.mapCompetition(competition,
                MatchPageCommonMapper.mapSport(sportEvent.sportsEventFragmentLight.sport.sportFragment),
                sportEvent.competitionDatabaseId,
                sportEvent.recurringEventDatabaseId)
    }

    override fun provideSportsEvent(sport: SwimmingEventFragmentLight): SportsEventFragmentLight = sport.sportsEventFragmentLight

    override fun provideUrl(sportEvent: SwimmingEventFragmentLight): String = sportEvent.swimmingEventEventLink.url

    override fun mapResult(participantResult: EventParticipantResultFragment?): SportsEventResult.RankingSportsResult? {
        // Returns a result only when the swimming result block and its rank are both present. A
        // ranked entry keeps the raw result as its score and has no infos. An entry with a null
        // rank maps to null even if a result value exists.
        return participantResult?.result?.onSwimmingEventResult?.run {
            rank?.let { SportsEventResult.RankingSportsResult(rank = it.toInt(), score = result, infos = null) }
        }
    }
}
