/*
 * Carries a match-result GraphQL fragment as immutable values: the match ids, one result per
 * participant, and a nested light sports-event fragment.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class AmericanFootballMatchResultFragment(
    val __typename: String,
    val databaseId: Int,
    val participantsResults: List<ParticipantsResult>,
    val sportDatabaseId: Int?,
    val competitionDatabaseId: Int?,
    val recurringEventDatabaseId: Int?,
    val sportsEventFragmentLight: SportsEventFragmentLight
) : Fragment.Data {
    data class ParticipantsResult(
        val __typename: String,
        val participant: Participant?,
        val eventParticipantResultFragment: EventParticipantResultFragment
    )

    data class Participant(
        val __typename: String,
        val teamSportParticipantFragmentLight: TeamSportParticipantFragmentLight
    )
}
