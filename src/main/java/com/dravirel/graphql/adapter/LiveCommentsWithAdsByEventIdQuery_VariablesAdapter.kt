/*
 * Turns the variables of LiveCommentsWithAdsByEventIdQuery into JSON fields for the request body
 * and rejects decoding. eventId and first are plain Ints written on every call. The Optional
 * variables that follow appear only when set to Optional.Present. Output order follows the order
 * of the blocks below. The method writes fields only, so the caller opens and closes the
 * surrounding object.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.dravirel.graphql.LiveCommentsWithAdsByEventIdQuery
import com.dravirel.graphql.type.adapter.DateTimeVariant_ResponseAdapter
import com.dravirel.graphql.type.adapter.MatchCardHeaderContext_ResponseAdapter
import com.dravirel.graphql.type.adapter.ScoreCenterType_ResponseAdapter
import com.dravirel.graphql.type.adapter.Theme_ResponseAdapter
import java.io.IOException

object LiveCommentsWithAdsByEventIdQuery_VariablesAdapter :
    Adapter<LiveCommentsWithAdsByEventIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LiveCommentsWithAdsByEventIdQuery {
    // Decoding is refused because these values are only ever sent, never received.
    throw IllegalStateException("Input type used in output position")
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LiveCommentsWithAdsByEventIdQuery,
  ) {
    // eventId goes through IntAdapter, so it is written as a JSON number. Example: eventId = 42
    // and first = 20 produce "eventId": 42, "first": 20 before any optional key.
    writer.name("eventId")
    IntAdapter.toJson(writer, customScalarAdapters, value.eventId)
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.after)
    }
    if (value.theme is Optional.Present) {
      writer.name("theme")
      Theme_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.theme)
    }
    // Absent withScoreCenterData writes nothing, while Present(false) still writes
    // "withScoreCenterData": false. Presence, not the Boolean value, decides whether the key
    // appears.
    if (value.withScoreCenterData is Optional.Present) {
      writer.name("withScoreCenterData")
      BooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.withScoreCenterData)
    }
    if (value.scoreCenterContext is Optional.Present) {
      writer.name("scoreCenterContext")
      ScoreCenterType_ResponseAdapter.present().toJson(writer, customScalarAdapters,
          value.scoreCenterContext)
    }
    if (value.header is Optional.Present) {
      writer.name("header")
      MatchCardHeaderContext_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.header)
    }
    if (value.dateTimeVariant is Optional.Present) {
      writer.name("dateTimeVariant")
      DateTimeVariant_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.dateTimeVariant)
    }
  }
}
