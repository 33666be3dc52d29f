/*
 * Requests a volleyball stage's required id and its required phase. The phase carries __typename
 * plus an inline Phase fragment that spreads the shared phase selections.
 */
package com.dravirel.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.dravirel.graphql.type.GraphQLID
import com.dravirel.graphql.type.GraphQLString
import com.dravirel.graphql.type.Phase

object volleyballStageFragmentSelections {
  /**
   * The fragment condition and possibleTypes both name only Phase, so every phase value receives
   * the shared fields.
   */
  private val phaseSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Phase",
      possibleTypes = listOf("Phase")
    ).selections(phaseFragmentSelections.__root).build()
  )

  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "phase",
      type = Phase.type.notNull()
    ).selections(phaseSelections).build()
  )

  val __root: List<CompiledSelection>
    get() = rootSelections
}
