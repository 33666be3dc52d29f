/*
 * The compiled selections of ScoreCenterTabsBySportIdQuery: its root field with its arguments. The
 * fragment's fields are not normalized (the answer is read from the network).
 */
package com.dravirel.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list

object ScoreCenterTabsBySportIdQuerySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "scoreCenterTabsBySportId", type = ObjectType.Builder("ScoreCenterTab").build().list())
      .arguments(listOf(CompiledArgument.Builder("sportId", CompiledVariable("sportId")).build(), CompiledArgument.Builder("navigationContext", CompiledVariable("navigationContext")).build()))
      .build()
  )
}
