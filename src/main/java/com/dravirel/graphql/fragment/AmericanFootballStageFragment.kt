/*
 * Holds a stage id and its phase, which pairs a GraphQL typename with a PhaseFragment.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class AmericanFootballStageFragment(
  val id: String,
  val phase: Phase,
) : Fragment.Data {
  data class Phase(
    val __typename: String,
    val phaseFragment: PhaseFragment,
  )
}
