/*
 * Builds a team sports summary model from a rugby league match result fragment, with
 * BaseTeamSportsEventSummaryMapper doing the common mapping. map guards on the participant count
 * before calling mapSportEventData. The overrides expose each participant's result fragment and
 * light team fragment by position in participantsResults.
 */
package com.dravirel.repository.matchcards.mappers.teamsports

import com.dravirel.business.model.matchpage.sportevent.SportEvtResumeModel
import com.dravirel.graphql.fragment.EventParticipantResultFragment
import com.dravirel.graphql.fragment.RugbyLeagueMatchResultFragment
import com.dravirel.graphql.fragment.TeamSportParticipantFragmentLight
import javax.inject.Inject

class RugbyLeagueSportEventMapper @Inject constructor() :
    BaseTeamSportsEventSummaryMapper<RugbyLeagueMatchResultFragment>() {

    /**
     * The result is null whenever numberOfParticipantsIsValid rejects participantsResults.size.
     * Competition data is included only when the caller passes true.
     */
    fun map(
        match: RugbyLeagueMatchResultFragment,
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

    override fun RugbyLeagueMatchResultFragment.getResultAtIndex(participantIndex: Int): EventParticipantResultFragment? =
        participantsResults.getOrNull(participantIndex)?.eventParticipantResultFragment

    /**
     * Returns null both for an out-of-range index and for an entry whose participant is null.
     */
    override fun RugbyLeagueMatchResultFragment.getTeamAtIndex(participantIndex: Int): TeamSportParticipantFragmentLight? =
        participantsResults.getOrNull(participantIndex)?.participant?.teamSportParticipantFragmentLight
}
