/*
 * The duoParticipantFragment fragment's compiled selections: the object's __typename, as its model holds it.
 */
package com.dravirel.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.dravirel.graphql.type.GraphQLString

object duoParticipantFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build()
  )
}
