/*
 * Holds a stage's id and its phase, typed with __typename beside a PhaseFragment.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class IceHockeyStageFragment(
  val id: String,
  val phase: Phase
) : Fragment.Data {
  data class Phase(
    val __typename: String,
    val phaseFragment: PhaseFragment
  )
}
