/*
 * Models one handball standings row as a nullable rank, its cell values and a participant that
 * wraps team data.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class HandballStandingRowFragment(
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
