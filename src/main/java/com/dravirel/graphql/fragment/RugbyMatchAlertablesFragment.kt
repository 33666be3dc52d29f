/*
 * The RugbyMatchAlertablesFragment fragment's data as its response adapter reads and writes it (Apollo Kotlin 3.x model).
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class RugbyMatchAlertablesFragment(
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
