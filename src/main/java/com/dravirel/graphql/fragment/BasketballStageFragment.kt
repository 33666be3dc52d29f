/*
 * Holds a basketball stage's id and its phase, whose data is a phase fragment.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class BasketballStageFragment(
  val id: String,
  val phase: Phase
) : Fragment.Data {
  data class Phase(
    val __typename: String,
    val phaseFragment: PhaseFragment
  )
}
