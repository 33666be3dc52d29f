/*
 * The triathlonParticipantsResultsFragment fragment's compiled selections: the results connection's
 * edges, each node with its participant (a person or a team-sport participant) and its result.
 */
package com.dravirel.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.dravirel.graphql.type.GraphQLString

/**
 * Builds the fragment's selection tree from the inside out: each private list below is the
 * sub-selection of the field one level up, ending at __root. The lists must stay in this
 * top-to-bottom order because an object's properties are initialized in declaration order.
 */
object triathlonParticipantsResultsFragmentSelections {
  /**
   * Selects __typename beside a fragment limited to Person, so the Person fields apply only when
   * the participant's type is Person; any other participant type carries just its __typename.
   */
  private val participantSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "Person", possibleTypes = listOf("Person"))
      .selections(personWithNationalityFragmentLightSelections.__root).build()
  )

  private val nodeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "participant", type = ObjectType.Builder(name = "Participant").build())
      .selections(participantSelections).build()
  )

  private val edgeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "node", type = ObjectType.Builder(name = "TriathlonParticipantResult").build())
      .selections(nodeSelections).build()
  )

  /**
   * The edges list itself is non-null, but its elements may be null, and so may each edge's node
   * and each node's participant.
   */
  private val resultsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "edges", type = ObjectType.Builder(name = "TriathlonParticipantResultEdge").build().list().notNull())
      .selections(edgeSelections).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "triathlonParticipantsResults", type = ObjectType.Builder(name = "TriathlonParticipantResultConnection").build().notNull())
      .selections(resultsSelections).build()
  )
}
