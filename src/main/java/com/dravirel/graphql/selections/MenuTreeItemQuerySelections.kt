/*
 * The selections of EditorialSportListQuery and MenuTreeItemQuery: menu tree items and their
 * sub-items.
 */
package com.dravirel.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.dravirel.graphql.type.GraphQLBoolean
import com.dravirel.graphql.type.GraphQLID
import com.dravirel.graphql.type.GraphQLInt
import com.dravirel.graphql.type.GraphQLString

/**
 * Serves two queries from one item field list: editorialSportListRoot and menuTreeItemRoot both
 * reuse __item and share the nullable MenuTreeItem type, adding notNull and list wherever a field
 * needs them.
 */
object MenuTreeItemQuerySelections {
  private fun field(name: String, type: CompiledType, selections: List<CompiledSelection> = emptyList()): CompiledField =
      CompiledField.Builder(name = name, type = type).selections(selections).build()

  /**
   * Built once and wrapped per use: on its own it is a nullable object, and wrapped as
   * notNull().list().notNull() it becomes a non-null list of non-null items.
   */
  private val menuTreeItemType = ObjectType.Builder("MenuTreeItem").build()

  private val __item: List<CompiledSelection> = listOf(
    field("__typename", GraphQLString.type.notNull()),
    field("menuTreeItemId", GraphQLInt.type.notNull()),
    field("title", GraphQLString.type.notNull()),
    field("taxonomyId", GraphQLID.type),
    field("hasChildren", GraphQLBoolean.type.notNull())
  )

  /**
   * Takes no arguments and expects a non-null list of non-null items.
   */
  val editorialSportListRoot: List<CompiledSelection> = listOf(
    field("editorialSportList", menuTreeItemType.notNull().list().notNull(), __item)
  )

  /**
   * The requested item is nullable and bound to the id variable. It selects no taxonomyId or
   * hasChildren for itself; it gets those only for its children, through __item.
   */
  val menuTreeItemRoot: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "menuTreeItem", type = menuTreeItemType)
      .arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("id")).build()))
      .selections(listOf(
        field("__typename", GraphQLString.type.notNull()),
        field("menuTreeItemId", GraphQLInt.type.notNull()),
        field("title", GraphQLString.type.notNull()),
        field("children", menuTreeItemType.notNull().list().notNull(), __item)
      )).build()
  )
}
