/*
 * Writes the variables of LatestArticlesFeedQuery as JSON name/value pairs into an object the
 * caller has already opened, and rejects reading. Only first is written unconditionally. Every
 * other variable is wrapped in Optional and produces a key only when Present, so the request can
 * tell an omitted variable apart from an explicit null. The present() wrapper hands the unwrapped
 * value to the inner adapter. For header and dateTimeVariant, an extra nullable() layer lets that
 * inner value be null.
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
import com.dravirel.graphql.LatestArticlesFeedQuery
import com.dravirel.graphql.type.adapter.DateTimeVariant_ResponseAdapter
import com.dravirel.graphql.type.adapter.MatchCardHeaderContext_ResponseAdapter
import com.dravirel.graphql.type.adapter.ScoreCenterType_ResponseAdapter
import com.dravirel.graphql.type.adapter.Theme_ResponseAdapter
import java.io.IOException

object LatestArticlesFeedQuery_VariablesAdapter : Adapter<LatestArticlesFeedQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LatestArticlesFeedQuery {
    // Throws unconditionally, because this adapter only converts query variables to JSON.
    throw IllegalStateException("Input type used in output position")
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LatestArticlesFeedQuery,
  ) {
    // first has no Optional wrapper, so it is written on every call. This adapter has no
    // taxonomyId, unlike the by-taxonomy variant.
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
    // nullable() sits inside present(), so Present(null) writes "header": null. The theme block
    // above has no nullable() layer and passes its unwrapped value straight to
    // Theme_ResponseAdapter.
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
