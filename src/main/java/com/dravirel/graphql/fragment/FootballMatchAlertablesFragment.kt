/*
 * Lists a match's nullable participant results, each holding an optional team with its __typename
 * and a light participant fragment.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class FootballMatchAlertablesFragment(
  val pariticipantsResults: List<PariticipantsResult>
) : Fragment.Data {
  data class PariticipantsResult(
    val team: Team?
  )

  data class Team(
    val __typename: String,
    val teamSportParticipantFragmentLight: TeamSportParticipantFragmentLight
  )
}
