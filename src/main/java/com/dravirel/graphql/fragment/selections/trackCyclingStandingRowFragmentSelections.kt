/*
 * Builds the compiled Apollo selection tree for one track-cycling standing row: a nullable rank, a
 * required list of nullable value strings, and a required participant. The participant is resolved
 * by its __typename into a Person, Team or Duo branch. Each branch re-requests __typename and
 * spreads a shared fragment's selections. __root hands out the single list built when the object
 * is initialised.
 */
package com.dravirel.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.dravirel.graphql.type.GraphQLInt
import com.dravirel.graphql.type.GraphQLString
import com.dravirel.graphql.type.TrackCyclingParticipant

object trackCyclingStandingRowFragmentSelections {
  private val personSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", type = GraphQLString.type.notNull()
    ).build(), CompiledFragment.Builder(
      typeCondition = "Person", possibleTypes = listOf("Person")
    ).selections(personWithNationalityFragmentLightSelections.__root).build()
  )

  private val teamSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", type = GraphQLString.type.notNull()
    ).build(), CompiledFragment.Builder(
      typeCondition = "Team", possibleTypes = listOf("Team")
    ).selections(teamFragmentSelections.__root).build()
  )

  private val duoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", type = GraphQLString.type.notNull()
    ).build(), CompiledFragment.Builder(
      typeCondition = "Duo", possibleTypes = listOf("Duo")
    ).selections(duoParticipantFragmentSelections.__root).build()
  )

  /**
   * Each branch nests the matching typed list inside an inline fragment with the same condition,
   * so a Person response parses only the person fields, and likewise for Team and Duo.
   */
  private val participantSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", type = GraphQLString.type.notNull()
    ).build(), CompiledFragment.Builder(
      typeCondition = "Person", possibleTypes = listOf("Person")
    ).selections(personSelections).build(), CompiledFragment.Builder(
      typeCondition = "Team", possibleTypes = listOf("Team")
    ).selections(teamSelections).build(), CompiledFragment.Builder(
      typeCondition = "Duo", possibleTypes = listOf("Duo")
    ).selections(duoSelections).build()
  )

  /**
   * The lists above must stay declared before this one, because object properties initialise from
   * top to bottom.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "rank", type = GraphQLInt.type
    ).build(), CompiledField.Builder(
      name = "values", type = GraphQLString.type.list().notNull()
    ).build(), CompiledField.Builder(
      name = "participant", type = TrackCyclingParticipant.type.notNull()
    ).selections(participantSelections).build()
  )

  val __root: List<CompiledSelection>
    get() = rootSelections
}
