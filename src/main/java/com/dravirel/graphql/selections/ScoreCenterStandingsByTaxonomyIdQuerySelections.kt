/*
 * The compiled selections of ScoreCenterStandingsByTaxonomyIdQuery: its root field with its
 * arguments. The fragment's fields are not normalized (the answer is read from the network).
 */
package com.dravirel.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType

object ScoreCenterStandingsByTaxonomyIdQuerySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "scoreCenterStandingsByTaxonomyId", type = ObjectType.Builder("ScoreCenterStandings").build())
      .arguments(listOf(CompiledArgument.Builder("taxonomyId", CompiledVariable("taxonomyId")).build(), CompiledArgument.Builder("filters", CompiledVariable("filters")).build()))
      .build()
  )
}
