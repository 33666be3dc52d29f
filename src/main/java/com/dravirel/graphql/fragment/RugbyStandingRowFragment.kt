/*
 * Holds a standing row: an optional rank, string values, and a participant whose team fields come
 * from TeamFragment.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class RugbyStandingRowFragment(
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
