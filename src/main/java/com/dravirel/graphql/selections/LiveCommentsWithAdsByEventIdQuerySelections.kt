/*
 * The compiled selections of LiveCommentsWithAdsByEventIdQuery: its root field with its arguments.
 * The fragment's fields are not normalized (the answer is read from the network).
 */
package com.dravirel.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType

object LiveCommentsWithAdsByEventIdQuerySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "liveCommentsWithAdsByEventId", type = ObjectType.Builder("LiveCommentConnection").build())
      .arguments(listOf(CompiledArgument.Builder("eventId", CompiledVariable("eventId")).build(),
          CompiledArgument.Builder("first", CompiledVariable("first")).build(),
          CompiledArgument.Builder("after", CompiledVariable("after")).build()))
      .build()
  )
}
