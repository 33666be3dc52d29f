/*
 * Writes the variables of RankingResultsByEventIdQuery (the event id) into the request body; never read back.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.RankingResultsByEventIdQuery

/**
 * Writes the single eventId variable as an integer, and fromJson always throws
 * IllegalStateException.
 */
object RankingResultsByEventIdQuery_VariablesAdapter : Adapter<RankingResultsByEventIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RankingResultsByEventIdQuery =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RankingResultsByEventIdQuery) {
    // The name comes first, so the following integer becomes the value of the "eventId" field.
    writer.name("eventId")
    IntAdapter.toJson(writer, customScalarAdapters, value.eventId)
  }
}
