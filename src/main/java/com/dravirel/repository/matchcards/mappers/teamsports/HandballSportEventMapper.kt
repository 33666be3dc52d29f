/*
 * Turns a handball match result fragment into a team sports summary model through the shared logic
 * in BaseTeamSportsEventSummaryMapper. map first validates how many participants there are and
 * then calls mapSportEventData with the match's database ids. The overrides look up results and
 * teams by index in participantsResults.
 */
package com.dravirel.repository.matchcards.mappers.teamsports

import com.dravirel.business.model.matchpage.sportevent.SportEvtResumeModel
import com.dravirel.graphql.fragment.EventParticipantResultFragment
import com.dravirel.graphql.fragment.HandballMatchResultFragment
import com.dravirel.graphql.fragment.TeamSportParticipantFragmentLight
import javax.inject.Inject

class HandballSportEventMapper @Inject constructor() :
    BaseTeamSportsEventSummaryMapper<HandballMatchResultFragment>() {

    /**
     * Gives null for the whole match when numberOfParticipantsIsValid fails for the
     * participantsResults count. includeCompetitionData defaults to false.
     */
    fun map(
        match: HandballMatchResultFragment,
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

    override fun HandballMatchResultFragment.getResultAtIndex(participantIndex: Int): EventParticipantResultFragment? =
        participantsResults.getOrNull(participantIndex)?.eventParticipantResultFragment

    /**
     * The result is null if the index is out of range or if that entry has no participant.
     */
    override fun HandballMatchResultFragment.getTeamAtIndex(participantIndex: Int): TeamSportParticipantFragmentLight? =
        participantsResults.getOrNull(participantIndex)?.participant?.teamSportParticipantFragmentLight
}
