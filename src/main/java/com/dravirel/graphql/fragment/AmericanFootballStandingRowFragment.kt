/*
 * Holds one standings row: a nullable rank, string cell values, and a participant whose team data
 * sits in a TeamFragment.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class AmericanFootballStandingRowFragment(
  val rank: Int?,
  val `values`: List<String>,
  val participant: Participant,
) : Fragment.Data {
  data class OnTeam(
    val __typename: String,
    val teamFragment: TeamFragment,
  )

  data class Participant(
    val __typename: String,
    val onTeam: OnTeam,
  )
}
