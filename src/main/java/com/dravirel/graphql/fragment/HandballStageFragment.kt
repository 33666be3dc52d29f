/*
 * Holds a handball stage's id and its phase, which carries __typename and PhaseFragment data.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class HandballStageFragment(
  val id: String,
  val phase: Phase
) : Fragment.Data {
  data class Phase(
    val __typename: String,
    val phaseFragment: PhaseFragment
  )
}
