/*
 * The compiled selections of LineupByEventIdQuery: its root field with its argument. The fields below it are not
 * normalized (the answer is read from the network).
 */
package com.dravirel.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType

object LineupByEventIdQuerySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "lineupByEventId", type = ObjectType.Builder("MatchLineup").build())
      .arguments(listOf(CompiledArgument.Builder("eventId", CompiledVariable("eventId")).build()))
      .build()
  )
}
