/*
 * One page (first, after a cursor) of the global live box: the matches being played in all sports,
 * each a card position (a Match content), as the card-position connection fragment.
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.GlobalLiveBoxQuery_ResponseAdapter
import com.dravirel.graphql.adapter.GlobalLiveBoxQuery_VariablesAdapter
import com.dravirel.graphql.fragment.CardPositionConnectionFragment
import com.dravirel.graphql.selections.CardPositionConnectionFragmentSelections

/**
 * Takes no taxonomy, only first as page size and after as the cursor, Absent by default so the
 * first page starts from the beginning.
 */
data class GlobalLiveBoxQuery(
  val first: Int,
  val after: Optional<String?> = Optional.Absent,
) : Query<GlobalLiveBoxQuery.Data> {
  data class Data(
    val globalLiveBox: GlobalLiveBox,
  ) : Query.Data

  /**
   * The box's page comes back in the same fragment as the other card feeds, so one paging routine
   * can read them all.
   */
  data class GlobalLiveBox(
    val __typename: String,
    val cardPositionConnectionFragment: CardPositionConnectionFragment,
  )

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Only first and after are named as arguments, matching the globalLiveBox field in the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(CardPositionConnectionFragmentSelections.root("globalLiveBox", listOf("first", "after"))).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = GlobalLiveBoxQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = GlobalLiveBoxQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "GlobalLiveBox"

    /**
     * The document declares $after as nullable String, so a null or missing cursor is allowed,
     * while $first is Int! and must always be sent.
     */
    val OPERATION_DOCUMENT: String =
        "query GlobalLiveBox(\$first: Int!, \$after: String) { globalLiveBox(first: \$first, after: \$after) { __typename ...cardPositionConnectionFragment } }  fragment cardPositionConnectionFragment on CardPositionConnection { pageInfo { hasNextPage endCursor } cardPositionConnectionEdges: edges { node { id template content { __typename id title subtitle sportName pictureUrl link } } } }"

    /**
     * Initialized after OPERATION_DOCUMENT, which it hashes into 64 hex characters; swapping the
     * two lines would hash a null document.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
