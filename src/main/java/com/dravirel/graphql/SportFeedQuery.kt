/*
 * One page (first, after a cursor) of a sport's card feed, as the card-position connection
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
import com.dravirel.graphql.adapter.SportFeedQuery_ResponseAdapter
import com.dravirel.graphql.adapter.SportFeedQuery_VariablesAdapter
import com.dravirel.graphql.fragment.CardPositionConnectionFragment
import com.dravirel.graphql.selections.CardPositionConnectionFragmentSelections

/**
 * Holds the variables of one page. sportId is a String! here, not an ID. first is the page size,
 * and an Absent after asks for the first page. For example, first = 20 with after Absent returns
 * up to 20 edges. Passing that page's pageInfo.endCursor as after then continues from there, while
 * hasNextPage is true.
 */
data class SportFeedQuery(
  val sportId: String,
  val first: Int,
  val after: Optional<String?> = Optional.Absent,
) : Query<SportFeedQuery.Data> {
  /**
   * sportFeed is non-null, matching the query's result type.
   */
  data class Data(
    val sportFeed: SportFeed,
  ) : Query.Data

  /**
   * The page comes back as one CardPositionConnectionFragment, holding pageInfo and the edges.
   */
  data class SportFeed(
    val __typename: String,
    val cardPositionConnectionFragment: CardPositionConnectionFragment,
  )

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The root selections are built from the field name "sportFeed" and the argument names sportId,
   * first and after. These match the field and variables in OPERATION_DOCUMENT, so renaming one
   * side alone makes the two disagree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(CardPositionConnectionFragmentSelections.root("sportFeed", listOf("sportId", "first", "after"))).build()

  /**
   * Writes sportId, first and any Present after through the generated variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SportFeedQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Parses the data object into Data.
   */
  override fun adapter(): Adapter<Data> = SportFeedQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "SportFeed"

    /**
     * The edges are aliased to cardPositionConnectionEdges, so the response carries that key. Each
     * node has its id and template, and content is selected with its __typename.
     */
    val OPERATION_DOCUMENT: String =
        "query SportFeed(\$sportId: String!, \$first: Int!, \$after: String) { sportFeed(sportId: \$sportId, first: \$first, after: \$after) { __typename ...cardPositionConnectionFragment } }  fragment cardPositionConnectionFragment on CardPositionConnection { pageInfo { hasNextPage endCursor } cardPositionConnectionEdges: edges { node { id template content { __typename id title subtitle sportName pictureUrl link } } } }"

    /**
     * The id is the hex SHA-256 of the document above, recomputed from the text whenever the
     * companion initializes.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
