/*
 * The selections of a query whose root field is one card-position connection (the watch feeds):
 * the root field with its arguments, the connection's __typename and the
 * cardPositionConnectionFragment's fields.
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
import com.dravirel.graphql.type.GraphQLString

/**
 * Shares one connection tree across root fields: the private lists are built once, and root() only
 * chooses the root field's name and argument names, with an empty argument list giving a field
 * with no arguments. For example, root("homeFeed", listOf("first", "after")) yields the same tree
 * as HomeFeedQuerySelections builds for itself.
 */
object CardPositionConnectionFragmentSelections {
  /**
   * A null alias leaves the response key equal to the field name; only the edges field below sets
   * one.
   */
  private fun field(name: String, type: CompiledType, alias: String? = null,
      selections: List<CompiledSelection> = emptyList()): CompiledField =
      CompiledField.Builder(name = name, type = type).alias(alias).selections(selections).build()

  /**
   * The CardContent fields; only __typename, id and title are non-null.
   */
  private val contentSelections: List<CompiledSelection> = listOf(
    field("__typename", GraphQLString.type.notNull()),
    field("id", GraphQLID.type.notNull()),
    field("title", GraphQLString.type.notNull()),
    field("subtitle", GraphQLString.type),
    field("sportName", GraphQLString.type),
    field("pictureUrl", GraphQLString.type),
    field("link", GraphQLString.type)
  )

  /**
   * Each edge holds a non-null CardPosition node, whose content uses the selections above.
   */
  private val edgeSelections: List<CompiledSelection> = listOf(
    field("node", ObjectType.Builder("CardPosition").build().notNull(), selections = listOf(
      field("id", GraphQLID.type.notNull()),
      field("template", GraphQLString.type.notNull()),
      field("content", ObjectType.Builder("CardContent").build().notNull(), selections = contentSelections)
    ))
  )

  /**
   * The edges field is aliased, so the answer holds the edges under cardPositionConnectionEdges,
   * not edges. In pageInfo, hasNextPage is non-null while endCursor may be null.
   */
  private val connectionSelections: List<CompiledSelection> = listOf(
    field("__typename", GraphQLString.type.notNull()),
    field("pageInfo", ObjectType.Builder("PageInfo").build().notNull(), selections = listOf(
      field("hasNextPage", GraphQLBoolean.type.notNull()),
      field("endCursor", GraphQLString.type)
    )),
    field("edges", ObjectType.Builder("CardPositionEdge").build().notNull().list().notNull(),
        alias = "cardPositionConnectionEdges", selections = edgeSelections)
  )

  /** [rootField](arguments, each bound to the variable of its name) { connection }. */
  fun root(rootField: String, arguments: List<String>): List<CompiledSelection> = listOf(
    CompiledField.Builder(name = rootField, type = ObjectType.Builder("CardPositionConnection").build().notNull())
      .arguments(arguments.map { CompiledArgument.Builder(it, CompiledVariable(it)).build() })
      .selections(connectionSelections).build()
  )
}
