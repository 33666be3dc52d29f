/*
 * Selections of the Olympics country hub header: the country's name, its medals and its tabs.
 */
package com.dravirel.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.dravirel.graphql.type.GraphQLID
import com.dravirel.graphql.type.GraphQLInt
import com.dravirel.graphql.type.GraphQLString

object OlympicsCountryHubHeaderQuerySelections {
  /**
   * Scalar fields leave the selections empty; object fields pass their sub-selection list.
   */
  private fun field(name: String, type: com.apollographql.apollo3.api.CompiledType, selections: List<CompiledSelection> = emptyList()): CompiledField =
      CompiledField.Builder(name = name, type = type).selections(selections).build()

  /**
   * Maps five names to non-null Int fields, in the order rank, gold, silver, bronze, total, so
   * adding a name here adds one more count of the same type.
   */
  private val medals: List<CompiledSelection> =
      listOf("rank", "gold", "silver", "bronze", "total").map { field(it, GraphQLInt.type.notNull()) }

  /**
   * In a tab, only taxonomyId, sportId and recurringEventId may be null.
   */
  private val tab: List<CompiledSelection> = listOf(
    field("__typename", GraphQLString.type.notNull()),
    field("id", GraphQLID.type.notNull()),
    field("title", GraphQLString.type.notNull()),
    field("type", GraphQLString.type.notNull()),
    field("taxonomyId", GraphQLString.type),
    field("sportId", GraphQLString.type),
    field("recurringEventId", GraphQLString.type)
  )

  /**
   * The alias makes the answer key countryHubHeader rather than olympicsCountryHubHeader, and the
   * taxonomyId argument comes from the variable of that name. The medals object may be null, while
   * name and tabs may not.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("olympicsCountryHubHeader", ObjectType.Builder("OlympicsCountryHubHeader").build().notNull())
      .alias("countryHubHeader")
      .arguments(listOf(CompiledArgument.Builder("taxonomyId", CompiledVariable("taxonomyId")).build()))
      .selections(listOf(
        field("name", GraphQLString.type.notNull()),
        field("medals", ObjectType.Builder("OlympicsMedals").build(), medals),
        field("tabs", ObjectType.Builder("Tab").build().notNull().list().notNull(), tab)
      )).build()
  )
}
