/*
 * Apollo fragment model for a rugby league match result: database ids, a light sports-event
 * fragment, and per-participant results that pair an optional team with its result fragment.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class RugbyLeagueMatchResultFragment(
    val __typename: String,
    val databaseId: Int,
    val participantsResults: List<ParticipantsResult>,
    val sportDatabaseId: Int?,
    val competitionDatabaseId: Int?,
    val recurringEventDatabaseId: Int?,
    val sportsEventFragmentLight: SportsEventFragmentLight,
) : Fragment.Data {
    data class ParticipantsResult(
        val __typename: String,
        val participant: Participant?,
        val eventParticipantResultFragment: EventParticipantResultFragment,
    )

    data class Participant(
        val __typename: String,
        val teamSportParticipantFragmentLight: TeamSportParticipantFragmentLight,
    )
}
