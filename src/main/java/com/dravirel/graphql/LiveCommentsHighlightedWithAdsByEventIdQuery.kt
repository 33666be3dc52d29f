/*
 * The Apollo query of an event's highlighted live comments: a page (limit after the cursor) of the
 * live-comment connection.
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.LiveCommentsHighlightedWithAdsByEventIdQuery_ResponseAdapter
import com.dravirel.graphql.adapter.LiveCommentsHighlightedWithAdsByEventIdQuery_VariablesAdapter
import com.dravirel.graphql.fragment.LiveCommentWithAdsFragment

/**
 * limit becomes the connection's first argument. after is the cursor of the page to start from,
 * normally the previous page's pageInfo.endCursor. Leaving it Absent sends no after, which asks
 * for the start of the list.
 */
data class LiveCommentsHighlightedWithAdsByEventIdQuery(
  val eventId: Int,
  val limit: Int,
  val after: Optional<String?> = Optional.Absent,
) : Query<LiveCommentsHighlightedWithAdsByEventIdQuery.Data> {
  /**
   * Unlike most queries here, the result field is declared non-null, so the reply is expected to
   * always carry the connection.
   */
  data class Data(
    val liveCommentsHighlightedWithAdsByEventId: LiveCommentsHighlightedWithAdsByEventId,
  ) : Query.Data

  /**
   * The page's fields come only through liveCommentWithAdsFragment, which is read from the same
   * object as __typename.
   */
  data class LiveCommentsHighlightedWithAdsByEventId(
    val __typename: String,
    val liveCommentWithAdsFragment: LiveCommentWithAdsFragment,
  )

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The field and its arguments are built inline instead of coming from a selections object. Each
   * argument is bound to a variable by name, and first takes the variable limit, matching first:
   * $limit in the document. Renaming the limit property or the variable means changing this
   * binding too.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(listOf(
    CompiledField.Builder(name = "liveCommentsHighlightedWithAdsByEventId", type = ObjectType.Builder("LiveCommentConnection").build())
      .arguments(listOf(CompiledArgument.Builder("eventId", CompiledVariable("eventId")).build(),
          CompiledArgument.Builder("first", CompiledVariable("limit")).build(),
          CompiledArgument.Builder("after", CompiledVariable("after")).build()))
      .build()
  )).build()

  /**
   * Writes eventId, limit and after through the generated variables adapter. How an Absent after
   * is handled is up to that adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = LiveCommentsHighlightedWithAdsByEventIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = LiveCommentsHighlightedWithAdsByEventIdQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "LiveCommentsHighlightedWithAdsByEventId"

    /**
     * The fragment text is the same string as in LiveCommentsWithAdsByEventIdQuery. Both queries
     * parse it with the shared LiveCommentWithAdsFragment, so both texts must select what that
     * fragment reads. $after is a nullable String with no default.
     */
    val OPERATION_DOCUMENT: String =
        "query LiveCommentsHighlightedWithAdsByEventId(\$eventId: Int!, \$limit: Int!, \$after: String) { liveCommentsHighlightedWithAdsByEventId(eventId: \$eventId, first: \$limit, after: \$after) { __typename ...liveCommentWithAdsFragment } } " +
        "fragment liveCommentWithAdsFragment on LiveCommentConnection { edges { node { __typename id minute title text isHighlighted action { type side player secondPlayer } } } pageInfo { hasNextPage endCursor } }"

    /**
     * The hex SHA-256 of the text above: 32 bytes become 64 hex characters, and any change to the
     * text changes the id.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
