/*
 * Maps one golf GraphQL event fragment to the generic ranking-sport summary model. Common fields
 * come from the shared light event fragment through MatchPageCommonMapper, and the golf results
 * are delegated to the injected results mapper. Each call builds a fresh model and keeps nothing.
 */
package com.dravirel.repository.matchcards.mappers.rankingsports

import com.dravirel.business.model.GenderType
import com.dravirel.business.model.matchpage.DisciplineModel
import com.dravirel.business.model.matchpage.VenueModel
import com.dravirel.business.model.matchpage.header.SportEventStatus
import com.dravirel.business.model.matchpage.sportevent.SportEvtCompetitionModel
import com.dravirel.business.model.matchpage.sportevent.SportEvtResumeModel
import com.dravirel.graphql.fragment.GolfEventFragment
import com.dravirel.repository.matchpage.mappers.MatchPageCommonMapper
import com.dravirel.repository.scorecenter.mappers.participantsresults.GolfParticipantsResultsMapper
import javax.inject.Inject

class GolfSportEventMapper @Inject constructor(
    private val golfParticipantsResultsMapper: GolfParticipantsResultsMapper
) {
    fun map(event: GolfEventFragment): SportEvtResumeModel {
        val sport = event.sportsEventFragmentLight.sport.sportFragment
            .run { MatchPageCommonMapper.mapSport(this, event.sportDatabaseId) }

        // Null is passed as the second mapCompetition argument. The competition and the mapped
        // phase are then combined into a RankingEvtCompetitionModel.
        val competitionModel = MatchPageCommonMapper
            .mapCompetition(event.sportsEventFragmentLight.competition, null, event.recurringEventDatabaseId)
            .run { SportEvtCompetitionModel.RankingEvtCompetitionModel(this, MatchPageCommonMapper.mapPhase(event.sportsEventFragmentLight.phase)) }

        val dateTime = event.sportsEventFragmentLight.startTime

        val status = SportEventStatus.findByName(event.sportsEventFragmentLight.status.rawValue)

        // Stays null when the fragment has no discipline. When one exists, only its name is
        // copied, with a null first argument.
        val discipline = event.discipline?.run {
            DisciplineModel(null, name)
        }

        val databaseId = event.databaseId

        // Gender is matched by enum name, falling back to UNKNOWN
        val genderRawValue = event.sportsEventFragmentLight.genderInfo?.genderInfoFragment?.type?.rawValue
        // The lookup is by exact enum name: a null or empty value returns UNKNOWN right away, and
        // an unmatched value falls back to UNKNOWN through the elvis operator.
        val gender = if (genderRawValue.isNullOrEmpty()) {
            GenderType.UNKNOWN
        } else {
            GenderType.values().firstOrNull { it.name == genderRawValue } ?: GenderType.UNKNOWN
        }

        // Null without a venue; only the name is read.
        val venue = event.sportsEventFragmentLight.venue?.let {
            VenueModel(it.venueFragment.name)
        }

        // The golf-specific results fragment goes through its own mapper; every other field is
        // mapped the same way as for other sports.
        val participantResults = golfParticipantsResultsMapper.map(event.golfParticipantsResultsFragment)
        val eventModel = SportEvtResumeModel.RankingSportModel.DefaultEvent(
            eventSport = sport,
            sportEvtCompetitionModel = competitionModel,
            dateTime = dateTime,
            status = status,
            discipline = discipline,
            databaseId = databaseId,
            participantResults = participantResults,
            gender = gender,
            venue = venue
        )

        return eventModel
    }
}
