/*
 * HomeFeedQuery's selections (what the normalized cache stores of its answer).
 */
package com.dravirel.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.dravirel.graphql.type.GraphQLBoolean
import com.dravirel.graphql.type.GraphQLID
import com.dravirel.graphql.type.GraphQLString

/**
 * Builds the homeFeed tree bottom-up, each list serving as the sub-selections of a list declared
 * after it, so the declaration order must stay as is. The result matches what
 * CardPositionConnectionFragmentSelections.root("homeFeed", listOf("first", "after")) builds.
 */
object HomeFeedQuerySelections {
  /**
   * A null alias keeps the field's own name as its response key.
   */
  private fun field(name: String, type: com.apollographql.apollo3.api.CompiledType, alias: String? = null,
      selections: List<CompiledSelection> = emptyList()): CompiledField =
      CompiledField.Builder(name = name, type = type).alias(alias).selections(selections).build()

  /**
   * Only __typename, id and title are non-null here.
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
   * A card position's id and template are non-null, and its content is a non-null CardContent.
   */
  private val nodeSelections: List<CompiledSelection> = listOf(
    field("id", GraphQLID.type.notNull()),
    field("template", GraphQLString.type.notNull()),
    field("content", ObjectType.Builder("CardContent").build().notNull(), selections = contentSelections)
  )

  private val edgeSelections: List<CompiledSelection> = listOf(
    field("node", ObjectType.Builder("CardPosition").build().notNull(), selections = nodeSelections)
  )

  /**
   * hasNextPage is always present; endCursor may be null.
   */
  private val pageInfoSelections: List<CompiledSelection> = listOf(
    field("hasNextPage", GraphQLBoolean.type.notNull()),
    field("endCursor", GraphQLString.type)
  )

  /**
   * The edges are read back under the alias cardPositionConnectionEdges; both the list and each
   * edge in it are non-null.
   */
  private val homeFeedSelections: List<CompiledSelection> = listOf(
    field("__typename", GraphQLString.type.notNull()),
    field("pageInfo", ObjectType.Builder("PageInfo").build().notNull(), selections = pageInfoSelections),
    field("edges", ObjectType.Builder("CardPositionEdge").build().notNull().list().notNull(),
        alias = "cardPositionConnectionEdges", selections = edgeSelections)
  )

  /**
   * Binds the first and after arguments to query variables of the same names; the homeFeed field
   * itself is non-null.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "homeFeed", type = ObjectType.Builder("CardPositionConnection").build().notNull())
      .arguments(listOf(
        CompiledArgument.Builder("first", CompiledVariable("first")).build(),
        CompiledArgument.Builder("after", CompiledVariable("after")).build()
      ))
      .selections(homeFeedSelections).build()
  )

  /**
   * A getter that hands back the single list built at initialization, so every read returns the
   * same instance.
   */
  val __root: List<CompiledSelection>
    get() = rootSelections
}
