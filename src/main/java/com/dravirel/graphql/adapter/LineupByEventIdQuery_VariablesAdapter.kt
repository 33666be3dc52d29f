/*
 * Writes the variables of LineupByEventIdQuery (the event id) into the request body; never read back.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.LineupByEventIdQuery

/**
 * Serializes the query's only variable as an integer field named "eventId", and fromJson always
 * throws IllegalStateException, so no query can be rebuilt from JSON.
 */
object LineupByEventIdQuery_VariablesAdapter : Adapter<LineupByEventIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LineupByEventIdQuery =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LineupByEventIdQuery) {
    // The name is written before the value so the writer pairs the two as one field of the
    // variables object.
    writer.name("eventId")
    IntAdapter.toJson(writer, customScalarAdapters, value.eventId)
  }
}
