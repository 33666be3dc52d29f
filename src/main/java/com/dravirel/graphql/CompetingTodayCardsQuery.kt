/*
 * Today's Olympic events for the competing-today cards: the key events, a country's events (filter
 * COUNTRY, the country's taxonomy id) or a sport's (filter SPORT, the sport's taxonomy id).
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.CompetingTodayCardsQuery_ResponseAdapter
import com.dravirel.graphql.selections.OlympicsHomeQuerySelections

/**
 * filter is required and taxonomyId optional, matching the document's String! and String
 * declarations.
 */
data class CompetingTodayCardsQuery(
  val filter: String,
  val taxonomyId: String?,
) : Query<CompetingTodayCardsQuery.Data> {
  data class Data(
    val competingTodayCards: List<Event>,
  ) : Query.Data

  /**
   * participants is a non-null list that can be empty; startTime and status stay plain strings,
   * with no parsing done here.
   */
  data class Event(
    val id: String,
    val title: String,
    val sportName: String,
    val startTime: String,
    val status: String,
    val participants: List<String>,
  )

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(OlympicsHomeQuerySelections.competingTodayCardsRoot).build()

  /**
   * Writes the variables by hand instead of through a variables adapter, in the document's order;
   * each name call must come right before its value, or the value lands under the wrong key.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("filter")
    // StringAdapter takes a non-null String, matching the filter parameter's type.
    StringAdapter.toJson(writer, customScalarAdapters, filter)
    writer.name("taxonomyId")
    // NullableStringAdapter writes a null taxonomyId as JSON null, so the taxonomyId key is sent
    // in every request, with or without a value.
    NullableStringAdapter.toJson(writer, customScalarAdapters, taxonomyId)
  }

  override fun adapter(): Adapter<Data> = CompetingTodayCardsQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "CompetingTodayCards"

    val OPERATION_DOCUMENT: String =
        "query CompetingTodayCards(\$filter: String!, \$taxonomyId: String) { competingTodayCards(filter: \$filter, taxonomyId: \$taxonomyId) { id title sportName startTime status participants } }"

    /**
     * SHA-256 of the document rendered as 64 lowercase hex digits; editing the document text
     * changes this id.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
