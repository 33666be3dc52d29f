/*
 * Pairs a volleyball stage id with its phase and that phase's typename.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class VolleyballStageFragment(
  val id: String,
  val phase: Phase
) : Fragment.Data {
  data class Phase(
    val __typename: String,
    val phaseFragment: PhaseFragment
  )
}
