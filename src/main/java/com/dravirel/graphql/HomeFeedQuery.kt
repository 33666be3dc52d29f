/*
 * The Home tab's feed: one page of card positions (first, after a cursor).
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.HomeFeedQuery_ResponseAdapter
import com.dravirel.graphql.adapter.HomeFeedQuery_VariablesAdapter
import com.dravirel.graphql.fragment.CardPositionConnectionFragment
import com.dravirel.graphql.selections.HomeFeedQuerySelections

/**
 * first is the page size, and after stays Absent for the first page, then takes the endCursor of
 * the page before.
 */
data class HomeFeedQuery(
  val first: Int,
  val after: Optional<String?> = Optional.Absent,
) : Query<HomeFeedQuery.Data> {
  data class Data(
    val homeFeed: HomeFeed,
  ) : Query.Data

  /**
   * The page sits in cardPositionConnectionFragment, the same type the other card feeds return.
   */
  data class HomeFeed(
    val __typename: String,
    val cardPositionConnectionFragment: CardPositionConnectionFragment,
  )

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Uses its own HomeFeedQuerySelections root rather than the shared card-position builder the
   * other feeds use.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(HomeFeedQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = HomeFeedQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = HomeFeedQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "HomeFeed"

    /**
     * The \$ escapes put literal $first and $after into the text; $first is Int! and must be
     * given, and $after may be null.
     */
    val OPERATION_DOCUMENT: String =
        "query HomeFeed(\$first: Int!, \$after: String) { homeFeed(first: \$first, after: \$after) { __typename ...cardPositionConnectionFragment } }  fragment cardPositionConnectionFragment on CardPositionConnection { pageInfo { hasNextPage endCursor } cardPositionConnectionEdges: edges { node { id template content { __typename id title subtitle sportName pictureUrl link } } } }"

    /**
     * Calls the helper below, which needs no initialization of its own, but OPERATION_DOCUMENT
     * must still be set first, so this line has to stay under it.
     */
    val OPERATION_ID: String = sha256(OPERATION_DOCUMENT)

    /**
     * Digests the UTF-8 bytes with SHA-256 and writes each of the 32 bytes as two lowercase hex
     * digits, giving 64 characters; "%02x" on a negative byte such as -1 gives "ff".
     */
    private fun sha256(text: String): String =
        java.security.MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }
  }
}
