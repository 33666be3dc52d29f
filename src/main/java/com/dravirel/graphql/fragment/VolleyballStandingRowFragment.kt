/*
 * Holds one standing row: an optional rank, possibly null cell values, and a participant whose
 * team data comes through TeamFragment.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class VolleyballStandingRowFragment(
  val rank: Int?,
  val values: List<String?>,
  val participant: Participant,
) : Fragment.Data {
  data class Participant(
    val __typename: String,
    val onTeam: OnTeam,
  )

  data class OnTeam(
    val __typename: String,
    val teamFragment: TeamFragment,
  )
}
