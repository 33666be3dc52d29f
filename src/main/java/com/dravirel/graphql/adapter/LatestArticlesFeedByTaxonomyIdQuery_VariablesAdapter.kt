/*
 * Serializes the variables of LatestArticlesFeedByTaxonomyIdQuery into JSON name/value pairs for a
 * GraphQL request, and refuses to read them back. toJson writes taxonomyId and first every time.
 * It writes each Optional variable only when it is Optional.Present, so an Absent variable leaves
 * no key at all, while Present(null) on a nullable variable writes an explicit null. Only pairs
 * are written, with no beginObject or endObject, so the caller must open the enclosing JSON object
 * before the call and close it afterwards.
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
import com.dravirel.graphql.LatestArticlesFeedByTaxonomyIdQuery
import com.dravirel.graphql.type.adapter.DateTimeVariant_ResponseAdapter
import com.dravirel.graphql.type.adapter.MatchCardHeaderContext_ResponseAdapter
import com.dravirel.graphql.type.adapter.ScoreCenterType_ResponseAdapter
import com.dravirel.graphql.type.adapter.Theme_ResponseAdapter
import java.io.IOException

object LatestArticlesFeedByTaxonomyIdQuery_VariablesAdapter :
    Adapter<LatestArticlesFeedByTaxonomyIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LatestArticlesFeedByTaxonomyIdQuery {
    // Variables only travel from client to server, so any attempt to decode them fails at once
    // with IllegalStateException instead of returning a partial query.
    throw IllegalStateException("Input type used in output position")
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LatestArticlesFeedByTaxonomyIdQuery,
  ) {
    // Each writer.name call must come directly before its value write. Required variables skip the
    // presence check, so they always appear in the output.
    writer.name("taxonomyId")
    StringAdapter.toJson(writer, customScalarAdapters, value.taxonomyId)
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    // Example: after = Optional.Absent skips this block and the JSON has no "after" key.
    // Optional.Present(null) writes "after": null, because NullableStringAdapter accepts null.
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
