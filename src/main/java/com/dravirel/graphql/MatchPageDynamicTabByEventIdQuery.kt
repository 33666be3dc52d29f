/*
 * The Apollo query of a match page's dynamic web tab: its title and the page it embeds (by the match's event id).
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.MatchPageDynamicTabByEventIdQuery_ResponseAdapter
import com.dravirel.graphql.adapter.MatchPageDynamicTabByEventIdQuery_VariablesAdapter
import com.dravirel.graphql.selections.MatchPageDynamicTabByEventIdQuerySelections

/**
 * Asks for one tab by the match's event id and returns its title and html as plain strings.
 */
data class MatchPageDynamicTabByEventIdQuery(
  val eventId: Int,
) : Query<MatchPageDynamicTabByEventIdQuery.Data> {
  /**
   * The tab may be null in the reply when the server returns none.
   */
  data class Data(
    val matchPageDynamicTabByEventId: MatchPageDynamicTabByEventId?,
  ) : Query.Data

  /**
   * html is a non-null string holding the page content as returned. Nothing here checks or
   * transforms it, so whoever displays it receives it exactly as sent.
   */
  data class MatchPageDynamicTabByEventId(
    val __typename: String,
    val title: String,
    val html: String,
  )

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The selection tree comes from MatchPageDynamicTabByEventIdQuerySelections.__root. It has to
   * match the document's title and html.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(MatchPageDynamicTabByEventIdQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = MatchPageDynamicTabByEventIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Reads the reply into Data with the generated response adapter.
   */
  override fun adapter(): Adapter<Data> = MatchPageDynamicTabByEventIdQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "MatchPageDynamicTabByEventId"

    /**
     * __typename is selected alongside title and html.
     */
    val OPERATION_DOCUMENT: String =
        "query MatchPageDynamicTabByEventId(\$eventId: Int!) { matchPageDynamicTabByEventId(eventId: \$eventId) { __typename title html } }"

    /**
     * The hex SHA-256 of the text above. Any change to the document changes it.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
