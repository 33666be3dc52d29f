/*
 * The Apollo query of an event's live comments: a page (first after the cursor) of the
 * live-comment connection.
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.LiveCommentsWithAdsByEventIdQuery_ResponseAdapter
import com.dravirel.graphql.adapter.LiveCommentsWithAdsByEventIdQuery_VariablesAdapter
import com.dravirel.graphql.fragment.LiveCommentWithAdsFragment
import com.dravirel.graphql.selections.LiveCommentsWithAdsByEventIdQuerySelections
import com.dravirel.graphql.type.DateTimeVariant
import com.dravirel.graphql.type.MatchCardHeaderContext
import com.dravirel.graphql.type.ScoreCenterType
import com.dravirel.graphql.type.Theme

/**
 * Only eventId and first are required. The rest default to Absent, which leaves them unset so the
 * document's declared defaults apply. Paging follows the connection: pass the last page's
 * pageInfo.endCursor as after to continue.
 */
data class LiveCommentsWithAdsByEventIdQuery(
  val eventId: Int,
  val first: Int,
  val after: Optional<String?> = Optional.Absent,
  val theme: Optional<Theme> = Optional.Absent,
  val withScoreCenterData: Optional<Boolean> = Optional.Absent,
  val scoreCenterContext: Optional<ScoreCenterType> = Optional.Absent,
  val header: Optional<MatchCardHeaderContext?> = Optional.Absent,
  val dateTimeVariant: Optional<DateTimeVariant?> = Optional.Absent,
) : Query<LiveCommentsWithAdsByEventIdQuery.Data> {
  /**
   * The connection may be null in the reply, unlike in the highlighted-comments query.
   */
  data class Data(
    val liveCommentsWithAdsByEventId: LiveCommentsWithAdsByEventId?,
  ) : Query.Data

  /**
   * The fields are reached only through liveCommentWithAdsFragment.
   */
  data class LiveCommentsWithAdsByEventId(
    val __typename: String,
    val liveCommentWithAdsFragment: LiveCommentWithAdsFragment,
  )

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The selection tree comes from LiveCommentsWithAdsByEventIdQuerySelections.__root. It has to
   * describe the same fields as OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(LiveCommentsWithAdsByEventIdQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = LiveCommentsWithAdsByEventIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Reads the reply into Data with the generated response adapter. The fragment's fields end up
   * inside liveCommentWithAdsFragment.
   */
  override fun adapter(): Adapter<Data> = LiveCommentsWithAdsByEventIdQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "LiveCommentsWithAdsByEventId"

    /**
     * Unset variables take the defaults written here: theme DARK, withScoreCenterData true,
     * scoreCenterContext DEFAULT, header DEFAULT and dateTimeVariant TIME_ONLY. header and
     * dateTimeVariant are nullable, so Present(null) sends an explicit null, which takes the place
     * of the default rather than falling back to it. Only eventId, first and after are passed to
     * the root field.
     */
    val OPERATION_DOCUMENT: String =
        "query LiveCommentsWithAdsByEventId(\$eventId: Int!, \$first: Int!, \$after: String, \$theme: Theme! = DARK , \$withScoreCenterData: Boolean! = true , \$scoreCenterContext: ScoreCenterType! = DEFAULT , \$header: MatchCardHeaderContext = DEFAULT , \$dateTimeVariant: DateTimeVariant = TIME_ONLY ) { liveCommentsWithAdsByEventId(eventId: \$eventId, first: \$first, after: \$after) { __typename ...liveCommentWithAdsFragment } } " +
        "fragment liveCommentWithAdsFragment on LiveCommentConnection { edges { node { __typename id minute title text isHighlighted action { type side player secondPlayer } } } pageInfo { hasNextPage endCursor } }"

    /**
     * The hex SHA-256 of the text above. Editing the defaults or the fragment here changes the id.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
