/*
 * The shared part of the team sports match-card mappers: a team sports match has exactly two
 * participants (home at index 0, away at index 1), read by each sport's mapper from its own match
 * fragment through getResultAtIndex/getTeamAtIndex; mapSportEventData makes the summary model from
 * the match's ids, leaving the competition and recurring event out unless includeCompetitionData.
 */
package com.dravirel.repository.matchcards.mappers.teamsports

import com.dravirel.business.model.matchpage.SportEventIdsModel
import com.dravirel.business.model.matchpage.sportevent.SportEvtResumeModel
import com.dravirel.graphql.fragment.EventParticipantResultFragment
import com.dravirel.graphql.fragment.SportsEventFragmentLight
import com.dravirel.graphql.fragment.TeamSportParticipantFragmentLight

abstract class BaseTeamSportsEventSummaryMapper<T> {

    protected fun numberOfParticipantsIsValid(numberOfParticipants: Int): Boolean =
        numberOfParticipants == NUMBER_OF_PARTICIPANTS

    protected abstract fun T.getResultAtIndex(participantIndex: Int): EventParticipantResultFragment?

    protected abstract fun T.getTeamAtIndex(participantIndex: Int): TeamSportParticipantFragmentLight?

    @Suppress("UNUSED_PARAMETER")
    protected fun T.mapSportEventData(
        sportsEvent: SportsEventFragmentLight,
        competitionDatabaseId: Int?,
        recurringEventDatabaseId: Int?,
        sportEventDatabaseId: Int,
        sportDatabaseId: Int?,
        includeCompetitionData: Boolean
    ): SportEvtResumeModel.TeamSportsModel = SportEvtResumeModel.TeamSportsModel(
        databaseId = sportEventDatabaseId,
        ids = SportEventIdsModel(
            sport = sportDatabaseId,
            event = sportEventDatabaseId,
            competition = competitionDatabaseId.takeIf { includeCompetitionData },
            recurringEvent = recurringEventDatabaseId.takeIf { includeCompetitionData }
        )
    )

    private companion object {
        const val NUMBER_OF_PARTICIPANTS = 2
    }
}
