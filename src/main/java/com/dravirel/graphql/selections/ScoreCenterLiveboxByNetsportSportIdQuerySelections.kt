/*
 * The compiled selections of ScoreCenterLiveboxByNetsportSportIdQuery: its root field with its
 * arguments. The fragment's fields are not normalized (the answer is read from the network).
 */
package com.dravirel.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType

object ScoreCenterLiveboxByNetsportSportIdQuerySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "scoreCenterLiveboxByNetsportSportId", type = ObjectType.Builder("ScoreCenterLivebox").build())
      .arguments(listOf(CompiledArgument.Builder("netsportSportId", CompiledVariable("sportId")).build(), CompiledArgument.Builder("filters", CompiledVariable("filters")).build()))
      .build()
  )
}
