/*
 * One page (first, after a cursor) of a rail's items, as the card-position connection
 * fragment.
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.ViewAllFeedQuery_ResponseAdapter
import com.dravirel.graphql.adapter.ViewAllFeedQuery_VariablesAdapter
import com.dravirel.graphql.fragment.CardPositionConnectionFragment
import com.dravirel.graphql.selections.CardPositionConnectionFragmentSelections

/**
 * Holds the variables of one page of a rail's items. railId is a String!, first is the page size,
 * and an Absent after asks for the first page. For example, first = 15 returns up to 15 edges, and
 * passing that page's endCursor as after continues the list.
 */
data class ViewAllFeedQuery(
  val railId: String,
  val first: Int,
  val after: Optional<String?> = Optional.Absent,
) : Query<ViewAllFeedQuery.Data> {
  /**
   * viewAllFeed is non-null.
   */
  data class Data(
    val viewAllFeed: ViewAllFeed,
  ) : Query.Data

  /**
   * The page is read as one CardPositionConnectionFragment.
   */
  data class ViewAllFeed(
    val __typename: String,
    val cardPositionConnectionFragment: CardPositionConnectionFragment,
  )

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The root selections are built from "viewAllFeed" and the argument names railId, first and
   * after, which must keep matching the document's field and variables.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(CardPositionConnectionFragmentSelections.root("viewAllFeed", listOf("railId", "first", "after"))).build()

  /**
   * Writes the variables through the generated variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ViewAllFeedQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Parses the data object into Data.
   */
  override fun adapter(): Adapter<Data> = ViewAllFeedQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "ViewAllFeed"

    /**
     * The connection fragment is embedded in the document, and its edges are aliased to
     * cardPositionConnectionEdges.
     */
    val OPERATION_DOCUMENT: String =
        "query ViewAllFeed(\$railId: String!, \$first: Int!, \$after: String) { viewAllFeed(railId: \$railId, first: \$first, after: \$after) { __typename ...cardPositionConnectionFragment } }  fragment cardPositionConnectionFragment on CardPositionConnection { pageInfo { hasNextPage endCursor } cardPositionConnectionEdges: edges { node { id template content { __typename id title subtitle sportName pictureUrl link } } } }"

    /**
     * This is the hex SHA-256 of the document above, declared after it because the companion
     * initializes top to bottom.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
