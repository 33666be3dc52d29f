/*
 * Holds a rugby stage's id and its phase, whose fields come from PhaseFragment.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class RugbyStageFragment(
  val id: String,
  val phase: Phase,
) : Fragment.Data {
  data class Phase(
    val __typename: String,
    val phaseFragment: PhaseFragment,
  )
}
