/*
 * Holds one ice hockey standing row: an optional rank, nullable value strings, and a participant
 * whose team data is kept as a TeamFragment.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class IceHockeyStandingRowFragment(
  val rank: Int?,
  val values: List<String?>,
  val participant: Participant
) : Fragment.Data {
  data class Participant(
    val __typename: String,
    val onTeam: OnTeam
  )

  data class OnTeam(
    val __typename: String,
    val teamFragment: TeamFragment
  )
}
