/*
 * The Apollo query of what a match's alerts can be set for: the match itself and its teams (by the match's event id).
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.MatchAlertablesByEventIdQuery_ResponseAdapter
import com.dravirel.graphql.adapter.MatchAlertablesByEventIdQuery_VariablesAdapter
import com.dravirel.graphql.selections.MatchAlertablesByEventIdQuerySelections

/**
 * Takes only the match's event id and reads back the match and its teams.
 */
data class MatchAlertablesByEventIdQuery(
  val eventId: Int,
) : Query<MatchAlertablesByEventIdQuery.Data> {
  /**
   * The result may be null, so callers must handle the case where there is nothing to alert on.
   */
  data class Data(
    val matchAlertablesByEventId: MatchAlertablesByEventId?,
  ) : Query.Data

  /**
   * id and name belong to the match itself; teams is a non-null list of non-null Team entries,
   * which may be empty.
   */
  data class MatchAlertablesByEventId(
    val __typename: String,
    val id: String,
    val name: String,
    val teams: List<Team>,
  )

  /**
   * Holds only the id and name selected under teams.
   */
  data class Team(
    val id: String,
    val name: String,
  )

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(MatchAlertablesByEventIdQuerySelections.__root).build()

  /**
   * Writes eventId through the generated variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = MatchAlertablesByEventIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = MatchAlertablesByEventIdQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "MatchAlertablesByEventId"

    /**
     * Selects only id and name at both levels. A new field must be added here, to the selections
     * and to the response adapter.
     */
    val OPERATION_DOCUMENT: String =
        "query MatchAlertablesByEventId(\$eventId: Int!) { matchAlertablesByEventId(eventId: \$eventId) { __typename id name teams { id name } } }"

    /**
     * The hex SHA-256 of the text above, 64 characters, and it changes with any edit to the text.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
