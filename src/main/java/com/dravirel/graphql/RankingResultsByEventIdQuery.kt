/*
 * The Apollo query of a ranking sport's event classification: each participant's rank, name, team and result (by the match's event id).
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.RankingResultsByEventIdQuery_ResponseAdapter
import com.dravirel.graphql.adapter.RankingResultsByEventIdQuery_VariablesAdapter
import com.dravirel.graphql.selections.RankingResultsByEventIdQuerySelections

/**
 * Takes the event id and returns the classification as a flat list.
 */
data class RankingResultsByEventIdQuery(
  val eventId: Int,
) : Query<RankingResultsByEventIdQuery.Data> {
  /**
   * The list itself may be null, and it may also be empty. Each entry is non-null.
   */
  data class Data(
    val rankingResultsByEventId: List<RankingResultsByEventId>?,
  ) : Query.Data

  /**
   * rank is always an Int, while team and result may be missing for a participant. Entries are
   * kept in the order the reply lists them; nothing here sorts them by rank.
   */
  data class RankingResultsByEventId(
    val __typename: String,
    val rank: Int,
    val name: String,
    val team: String?,
    val result: String?,
  )

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The selection tree comes from RankingResultsByEventIdQuerySelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(RankingResultsByEventIdQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = RankingResultsByEventIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Reads the reply into Data with the generated response adapter.
   */
  override fun adapter(): Adapter<Data> = RankingResultsByEventIdQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "RankingResultsByEventId"

    /**
     * A new field needs this text, the selections and the response adapter changed together.
     */
    val OPERATION_DOCUMENT: String =
        "query RankingResultsByEventId(\$eventId: Int!) { rankingResultsByEventId(eventId: \$eventId) { __typename rank name team result } }"

    /**
     * The hex SHA-256 of the text above, 64 hex characters.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
