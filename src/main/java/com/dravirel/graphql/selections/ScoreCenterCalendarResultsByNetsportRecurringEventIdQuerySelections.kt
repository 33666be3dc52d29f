/*
 * The compiled selections of ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery: its root field with its
 * arguments. The fragment's fields are not normalized (the answer is read from the network).
 */
package com.dravirel.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType

object ScoreCenterCalendarResultsByNetsportRecurringEventIdQuerySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "scoreCenterCalendarResultsByNetsportRecurringEventId", type = ObjectType.Builder("ScoreCenterCalendarResults").build())
      .arguments(listOf(CompiledArgument.Builder("netsportRecurringEventId", CompiledVariable("recurringEventId")).build(), CompiledArgument.Builder("filters", CompiledVariable("filters")).build()))
      .build()
  )
}
