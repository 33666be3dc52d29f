/*
 * Selections of the Olympics country queries: the default country and the user's favourite items,
 * each a taxonomy item (id, name, taxonomy id; a favourite item also its type).
 */
package com.dravirel.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.dravirel.graphql.type.GraphQLID
import com.dravirel.graphql.type.GraphQLString

object OlympicsCountryQuerySelections {
  private fun field(name: String, type: CompiledType, selections: List<CompiledSelection> = emptyList()): CompiledField =
      CompiledField.Builder(name = name, type = type).selections(selections).build()

  private val taxonomyItemType = ObjectType.Builder("TaxonomyItem").build()

  private val __item: List<CompiledSelection> = listOf(
    field("__typename", GraphQLString.type.notNull()),
    field("id", GraphQLID.type.notNull()),
    field("name", GraphQLString.type.notNull()),
    field("taxonomyId", GraphQLID.type.notNull())
  )

  val defaultCountryRoot: List<CompiledSelection> = listOf(
    field("defaultCountry", taxonomyItemType.notNull(), __item)
  )

  val userFavoritesItemsRoot: List<CompiledSelection> = listOf(
    field("userFavoritesItems", taxonomyItemType.notNull().list().notNull(), __item + field("type", GraphQLString.type.notNull()))
  )
}
