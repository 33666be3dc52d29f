/*
 * Turns a WatchSportsDataFeedQuery into the JSON variables object sent with the request. Two
 * variables, the taxonomyId string and the first count, are mandatory and written unconditionally.
 * The remaining six are optional, and each adds a name/value pair only if it is Optional.Present.
 * Keys appear in the output in the order of the statements here. Deserialization is not supported.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.dravirel.graphql.WatchSportsDataFeedQuery
import com.dravirel.graphql.type.adapter.DateTimeVariant_ResponseAdapter
import com.dravirel.graphql.type.adapter.MatchCardHeaderContext_ResponseAdapter
import com.dravirel.graphql.type.adapter.ScoreCenterType_ResponseAdapter
import com.dravirel.graphql.type.adapter.Theme_ResponseAdapter

public object WatchSportsDataFeedQuery_VariablesAdapter : Adapter<WatchSportsDataFeedQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WatchSportsDataFeedQuery {
    // Variables flow one way, from client to server, so reading this type from JSON is treated as
    // a programming error.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      WatchSportsDataFeedQuery) {
    // StringAdapter and IntAdapter take plain values, so taxonomyId and first can never be skipped
    // or sent as null.
    writer.name("taxonomyId")
    StringAdapter.toJson(writer, customScalarAdapters, value.taxonomyId)

    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)

    // Each optional block follows the same pattern: it skips the variable when absent, and
    // otherwise emits the key and lets the present() wrapper unwrap the value. For example, an
    // absent after yields no after key, while Present(null) yields "after": null.
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.after)

    }
    if (value.theme is Optional.Present) {
      writer.name("theme")
      Theme_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.theme)

    }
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
