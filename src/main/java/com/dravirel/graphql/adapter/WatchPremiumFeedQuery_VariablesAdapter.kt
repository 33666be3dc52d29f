/*
 * Serializes the variables of WatchPremiumFeedQuery into a JSON object for a GraphQL request,
 * writing one named entry per variable. The required page size is always written. Every other
 * variable is written only when it holds Optional.Present, so an absent variable is left out of
 * the request entirely rather than sent as null. The adapter works in one direction only, and
 * reading variables back from JSON is refused.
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
import com.dravirel.graphql.WatchPremiumFeedQuery
import com.dravirel.graphql.type.adapter.DateTimeVariant_ResponseAdapter
import com.dravirel.graphql.type.adapter.MatchCardHeaderContext_ResponseAdapter
import com.dravirel.graphql.type.adapter.ScoreCenterType_ResponseAdapter
import com.dravirel.graphql.type.adapter.Theme_ResponseAdapter

public object WatchPremiumFeedQuery_VariablesAdapter : Adapter<WatchPremiumFeedQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WatchPremiumFeedQuery {
    // Variables are only ever sent and never parsed from a response, so any attempt to read them
    // fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      WatchPremiumFeedQuery) {
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)

    // An Optional.Absent value writes neither the name nor a value. writer.name must always be
    // followed by a value, so both calls stay inside the check.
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
      // nullable() lets a Present(null) header be written as JSON null, which the server sees
      // differently from a missing key.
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
