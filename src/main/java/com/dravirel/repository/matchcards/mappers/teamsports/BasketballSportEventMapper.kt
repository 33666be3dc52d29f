/*
 * Turns a basketball match result fragment into a team sports summary model, with
 * BaseTeamSportsEventSummaryMapper doing the shared work. map checks the participant count and
 * then delegates to mapSportEventData. The two overrides give the base class each participant's
 * result and team, read by position from participantsResults.
 */
package com.dravirel.repository.matchcards.mappers.teamsports

import com.dravirel.business.model.matchpage.sportevent.SportEvtResumeModel
import com.dravirel.graphql.fragment.BasketballMatchResultFragment
import com.dravirel.graphql.fragment.EventParticipantResultFragment
import com.dravirel.graphql.fragment.TeamSportParticipantFragmentLight
import javax.inject.Inject

class BasketballSportEventMapper @Inject constructor() :
    BaseTeamSportsEventSummaryMapper<BasketballMatchResultFragment>() {

    /**
     * Returns null, not a partial model, when numberOfParticipantsIsValid rejects the size of
     * participantsResults. Competition data is left out unless includeCompetitionData is true.
     */
    fun map(
        match: BasketballMatchResultFragment,
        includeCompetitionData: Boolean = false
    ): SportEvtResumeModel.TeamSportsModel? = if (numberOfParticipantsIsValid(match.participantsResults.size)) {
        match
            .mapSportEventData(
                match.sportsEventFragmentLight,
                competitionDatabaseId = match.competitionDatabaseId,
                recurringEventDatabaseId = match.recurringEventDatabaseId,
                sportEventDatabaseId = match.databaseId,
                sportDatabaseId = match.sportDatabaseId,
                includeCompetitionData = includeCompetitionData
            )
    } else null

    /**
     * With getOrNull, a bad index yields null instead of throwing: with two participants, index 2
     * gives null.
     */
    override fun BasketballMatchResultFragment.getResultAtIndex(participantIndex: Int): EventParticipantResultFragment? =
        participantsResults.getOrNull(participantIndex)?.eventParticipantResultFragment

    override fun BasketballMatchResultFragment.getTeamAtIndex(participantIndex: Int): TeamSportParticipantFragmentLight? =
        participantsResults.getOrNull(participantIndex)?.participant?.teamSportParticipantFragmentLight
}
