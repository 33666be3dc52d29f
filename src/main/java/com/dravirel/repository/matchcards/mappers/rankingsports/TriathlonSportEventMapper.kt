/*
 * Builds the ranking-sport summary model for one triathlon GraphQL event fragment. Shared event
 * data such as sport, competition with phase, time, status, gender and venue comes from the light
 * event fragment, and participant results come from the injected triathlon results mapper. There
 * is no stored state, so calls can be made in any order.
 */
package com.dravirel.repository.matchcards.mappers.rankingsports

import com.dravirel.business.model.GenderType
import com.dravirel.business.model.matchpage.DisciplineModel
import com.dravirel.business.model.matchpage.VenueModel
import com.dravirel.business.model.matchpage.header.SportEventStatus
import com.dravirel.business.model.matchpage.sportevent.SportEvtCompetitionModel
import com.dravirel.business.model.matchpage.sportevent.SportEvtResumeModel
import com.dravirel.graphql.fragment.TriathlonEventFragment
import com.dravirel.repository.matchpage.mappers.MatchPageCommonMapper
import com.dravirel.repository.scorecenter.mappers.participantsresults.TriathlonParticipantsResultsMapper
import javax.inject.Inject

class TriathlonSportEventMapper @Inject constructor(
    private val triathlonParticipantsResultsMapper: TriathlonParticipantsResultsMapper
) {
    fun map(event: TriathlonEventFragment): SportEvtResumeModel {
        val sport = event.sportsEventFragmentLight.sport.sportFragment
            .run { MatchPageCommonMapper.mapSport(this, event.sportDatabaseId) }

        // Null goes in as the second mapCompetition argument. The resulting competition is wrapped
        // with the mapped phase into the ranking competition variant.
        val competitionModel = MatchPageCommonMapper
            .mapCompetition(event.sportsEventFragmentLight.competition, null, event.recurringEventDatabaseId)
            .run { SportEvtCompetitionModel.RankingEvtCompetitionModel(this, MatchPageCommonMapper.mapPhase(event.sportsEventFragmentLight.phase)) }

        val dateTime = event.sportsEventFragmentLight.startTime

        val status = SportEventStatus.findByName(event.sportsEventFragmentLight.status.rawValue)

        // A missing discipline leaves this null. Otherwise a model is built from the name alone,
        // with its first argument null.
        val discipline = event.discipline?.run {
            DisciplineModel(null, name)
        }

        val databaseId = event.databaseId

        // Gender is matched by enum name, falling back to UNKNOWN
        val genderRawValue = event.sportsEventFragmentLight.genderInfo?.genderInfoFragment?.type?.rawValue
        // There are two ways to end at UNKNOWN: a null or empty raw value, or a value whose text
        // equals no GenderType constant name exactly.
        val gender = if (genderRawValue.isNullOrEmpty()) {
            GenderType.UNKNOWN
        } else {
            GenderType.values().firstOrNull { it.name == genderRawValue } ?: GenderType.UNKNOWN
        }

        // Null when the fragment has no venue. Otherwise the venue name is the only field mapped.
        val venue = event.sportsEventFragmentLight.venue?.let {
            VenueModel(it.venueFragment.name)
        }

        // This is the one triathlon-specific mapping step; the result is stored unchanged in the
        // model.
        val participantResults = triathlonParticipantsResultsMapper.map(event.triathlonParticipantsResultsFragment)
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
