/*
 * The compiled selections of MatchPageDynamicTabByEventIdQuery: its root field with its argument. The fields below it are not
 * normalized (the answer is read from the network).
 */
package com.dravirel.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType

object MatchPageDynamicTabByEventIdQuerySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "matchPageDynamicTabByEventId", type = ObjectType.Builder("MatchPageDynamicTab").build())
      .arguments(listOf(CompiledArgument.Builder("eventId", CompiledVariable("eventId")).build()))
      .build()
  )
}
