/*
 * Holds a tennis stage id and its phase, which pairs __typename with PhaseFragment data.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class TennisStageFragment(
  val id: String,
  val phase: Phase
) : Fragment.Data {

  data class Phase(
    val __typename: String,
    val phaseFragment: PhaseFragment
  )
}
