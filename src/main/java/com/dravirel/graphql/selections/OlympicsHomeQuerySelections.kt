/*
 * Selections of the Olympics home queries: the medals table (a country's medal counts) and today's
 * events for the competing-today cards.
 */
package com.dravirel.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.dravirel.graphql.type.GraphQLID
import com.dravirel.graphql.type.GraphQLInt
import com.dravirel.graphql.type.GraphQLString

/**
 * Holds two independent root lists, each a ready-made selection set for its own query. Neither
 * takes arguments or selects __typename, and each is a non-null list of non-null objects.
 */
object OlympicsHomeQuerySelections {
  /**
   * Builds one field with optional sub-selections; scalar fields keep the empty default.
   */
  private fun field(name: String, type: CompiledType, selections: List<CompiledSelection> = emptyList()): CompiledField =
      CompiledField.Builder(name = name, type = type).selections(selections).build()

  /**
   * Every medal count is a non-null Int; unlike the country hub header's medals, there is no rank
   * or total field here.
   */
  val allMedalsRoot: List<CompiledSelection> = listOf(
    field("allMedals", ObjectType.Builder("CountryMedals").build().notNull().list().notNull(), listOf(
      field("countryId", GraphQLID.type.notNull()),
      field("countryName", GraphQLString.type.notNull()),
      field("gold", GraphQLInt.type.notNull()),
      field("silver", GraphQLInt.type.notNull()),
      field("bronze", GraphQLInt.type.notNull())
    ))
  )

  /**
   * startTime and status come back as non-null strings, and participants is a non-null list of
   * non-null strings rather than objects.
   */
  val competingTodayCardsRoot: List<CompiledSelection> = listOf(
    field("competingTodayCards", ObjectType.Builder("CompetingTodayEvent").build().notNull().list().notNull(), listOf(
      field("id", GraphQLID.type.notNull()),
      field("title", GraphQLString.type.notNull()),
      field("sportName", GraphQLString.type.notNull()),
      field("startTime", GraphQLString.type.notNull()),
      field("status", GraphQLString.type.notNull()),
      field("participants", GraphQLString.type.notNull().list().notNull())
    ))
  )
}
