/*
 * Holds one basketball standings row: an optional rank, a list of nullable column strings, and the
 * participant's nested team fragment.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class BasketballStandingRowFragment(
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
