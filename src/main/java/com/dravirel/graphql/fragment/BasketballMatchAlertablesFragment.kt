/*
 * Apollo fragment model for a match's participant results, where each result may carry a team that
 * reuses a nested light participant fragment.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class BasketballMatchAlertablesFragment(
    val pariticipantsResults: List<PariticipantsResult>,
) : Fragment.Data {
    data class PariticipantsResult(
        val team: Team?,
    )

    data class Team(
        val __typename: String,
        val teamSportParticipantFragmentLight: TeamSportParticipantFragmentLight,
    )
}
