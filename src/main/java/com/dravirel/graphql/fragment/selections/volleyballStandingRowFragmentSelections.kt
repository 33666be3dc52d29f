/*
 * Selections for one volleyball standing row: a nullable rank, a required list of nullable
 * strings, and a required Team participant. The team's fields come from the shared team fragment,
 * reached through two nested Team inline fragments that each request __typename.
 */
package com.dravirel.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.dravirel.graphql.type.GraphQLInt
import com.dravirel.graphql.type.GraphQLString
import com.dravirel.graphql.type.Team

object volleyballStandingRowFragmentSelections {
  private val teamSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", type = GraphQLString.type.notNull()
    ).build(), CompiledFragment.Builder(
      typeCondition = "Team", possibleTypes = listOf("Team")
    ).selections(teamFragmentSelections.__root).build()
  )

  /**
   * Wraps teamSelections in a second Team condition. Because participant is declared as Team, both
   * conditions hold, and the shared team fields end up under participant.
   */
  private val teamWrapperSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", type = GraphQLString.type.notNull()
    ).build(), CompiledFragment.Builder(
      typeCondition = "Team", possibleTypes = listOf("Team")
    ).selections(teamSelections).build()
  )

  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "rank", type = GraphQLInt.type
    ).build(), CompiledField.Builder(
      name = "values", type = GraphQLString.type.list().notNull()
    ).build(), CompiledField.Builder(
      name = "participant", type = Team.type.notNull()
    ).selections(teamWrapperSelections).build()
  )

  val __root: List<CompiledSelection>
    get() = rootSelections
}
