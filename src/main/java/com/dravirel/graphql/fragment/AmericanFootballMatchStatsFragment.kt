/*
 * Carries a match-stats GraphQL fragment: match cards from earlier head-to-head meetings, plus
 * per-participant results, each with an optional team and its own earlier match cards.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class AmericanFootballMatchStatsFragment(
    val previousHeadToHeadMatchCards: List<PreviousHeadToHeadMatchCard>,
    val participantsResults: List<ParticipantsResult>
) : Fragment.Data {
    data class PreviousHeadToHeadMatchCard(
        val __typename: String,
        val matchCardFragment: MatchCardFragment
    )

    data class ParticipantsResult(
        val __typename: String,
        val team: Team?,
        val previousMatchCards: List<PreviousMatchCard>,
        val eventParticipantResultFragment: EventParticipantResultFragment
    )

    data class Team(
        val __typename: String,
        val teamFragment: TeamFragment
    )

    data class PreviousMatchCard(
        val __typename: String,
        val matchCardFragment: MatchCardFragment
    )
}
