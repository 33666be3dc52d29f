/*
 * Converts one athletics GraphQL event fragment into a ranking-sport event summary model. The map
 * call reads sport, competition, phase, start time, status, gender and venue from the shared light
 * event fragment, and passes the athletics results fragment to the injected results mapper. It
 * keeps no state between calls.
 */
package com.dravirel.repository.matchcards.mappers.rankingsports

import com.dravirel.business.model.GenderType
import com.dravirel.business.model.matchpage.DisciplineModel
import com.dravirel.business.model.matchpage.VenueModel
import com.dravirel.business.model.matchpage.header.SportEventStatus
import com.dravirel.business.model.matchpage.sportevent.SportEvtCompetitionModel
import com.dravirel.business.model.matchpage.sportevent.SportEvtResumeModel
import com.dravirel.graphql.fragment.AthleticsEventFragment
import com.dravirel.repository.matchpage.mappers.MatchPageCommonMapper
import com.dravirel.repository.scorecenter.mappers.participantsresults.AthleticsParticipantsResultsMapper
import javax.inject.Inject

class AthleticsSportEventMapper @Inject constructor(
    private val athleticsParticipantsResultsMapper: AthleticsParticipantsResultsMapper
) {
    fun map(event: AthleticsEventFragment): SportEvtResumeModel {
        val sport = event.sportsEventFragmentLight.sport.sportFragment
            .run { MatchPageCommonMapper.mapSport(this, event.sportDatabaseId) }

        // The competition is mapped with null as its second argument, then wrapped with the mapped
        // phase, so the result is always the ranking variant.
        val competitionModel = MatchPageCommonMapper
            .mapCompetition(event.sportsEventFragmentLight.competition, null, event.recurringEventDatabaseId)
            .run { SportEvtCompetitionModel.RankingEvtCompetitionModel(this, MatchPageCommonMapper.mapPhase(event.sportsEventFragmentLight.phase)) }

        val dateTime = event.sportsEventFragmentLight.startTime

        val status = SportEventStatus.findByName(event.sportsEventFragmentLight.status.rawValue)

        // Null when the event has no discipline; otherwise only its name is kept, and the first
        // constructor argument stays null.
        val discipline = event.discipline?.run {
            DisciplineModel(null, name)
        }

        val databaseId = event.databaseId

        // Gender is matched by enum name, falling back to UNKNOWN
        val genderRawValue = event.sportsEventFragmentLight.genderInfo?.genderInfoFragment?.type?.rawValue
        // A null or empty raw value skips the enum scan. A value that matches no constant name
        // exactly, including case, also ends as UNKNOWN.
        val gender = if (genderRawValue.isNullOrEmpty()) {
            GenderType.UNKNOWN
        } else {
            GenderType.values().firstOrNull { it.name == genderRawValue } ?: GenderType.UNKNOWN
        }

        // Null when no venue is present; only the venue name is carried over.
        val venue = event.sportsEventFragmentLight.venue?.let {
            VenueModel(it.venueFragment.name)
        }

        // This is the only athletics-specific step; everything else comes from the common
        // fragment.
        val participantResults = athleticsParticipantsResultsMapper.map(event.athleticsParticipantsResultsFragment)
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
