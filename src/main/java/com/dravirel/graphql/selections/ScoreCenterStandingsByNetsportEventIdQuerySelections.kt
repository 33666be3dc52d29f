/*
 * The compiled selections of ScoreCenterStandingsByNetsportEventIdQuery: its root field with its
 * arguments. The fragment's fields are not normalized (the answer is read from the network).
 */
package com.dravirel.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType

object ScoreCenterStandingsByNetsportEventIdQuerySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "scoreCenterStandingsByNetsportEventId", type = ObjectType.Builder("ScoreCenterStandings").build())
      .arguments(listOf(CompiledArgument.Builder("netsportEventId", CompiledVariable("eventId")).build(), CompiledArgument.Builder("filters", CompiledVariable("filters")).build()))
      .build()
  )
}
