/*
 * Maps an ice hockey match result fragment to a team sports summary model by reusing
 * BaseTeamSportsEventSummaryMapper. map rejects matches whose participant count fails
 * numberOfParticipantsIsValid and otherwise forwards the fragment's ids to mapSportEventData. The
 * index-based overrides give the base class access to each side's result and team.
 */
package com.dravirel.repository.matchcards.mappers.teamsports

import com.dravirel.business.model.matchpage.sportevent.SportEvtResumeModel
import com.dravirel.graphql.fragment.EventParticipantResultFragment
import com.dravirel.graphql.fragment.IceHockeyMatchResultFragment
import com.dravirel.graphql.fragment.TeamSportParticipantFragmentLight
import javax.inject.Inject

class IceHockeySportEventMapper @Inject constructor() :
    BaseTeamSportsEventSummaryMapper<IceHockeyMatchResultFragment>() {

    /**
     * A failed participant-count check makes the result null rather than an incomplete model.
     * includeCompetitionData is passed through unchanged and defaults to false.
     */
    fun map(
        match: IceHockeyMatchResultFragment,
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
     * An index past the end, such as 3 in a two-entry list, returns null.
     */
    override fun IceHockeyMatchResultFragment.getResultAtIndex(participantIndex: Int): EventParticipantResultFragment? =
        participantsResults.getOrNull(participantIndex)?.eventParticipantResultFragment

    override fun IceHockeyMatchResultFragment.getTeamAtIndex(participantIndex: Int): TeamSportParticipantFragmentLight? =
        participantsResults.getOrNull(participantIndex)?.participant?.teamSportParticipantFragmentLight
}
