/*
 * Writes the variables of a SportsDataFeedQuery as JSON name/value pairs for a request, and
 * refuses to read them back. The two required values, taxonomyId and first, are always written
 * first. Each Optional value follows in a fixed order, and only when it is Optional.Present. An
 * Absent value leaves out both key and value, while a Present null is written as an explicit JSON
 * null wherever the adapter accepts null.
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
import com.dravirel.graphql.SportsDataFeedQuery
import com.dravirel.graphql.type.adapter.DateTimeVariant_ResponseAdapter
import com.dravirel.graphql.type.adapter.MatchCardHeaderContext_ResponseAdapter
import com.dravirel.graphql.type.adapter.ScoreCenterType_ResponseAdapter
import com.dravirel.graphql.type.adapter.Theme_ResponseAdapter

object SportsDataFeedQuery_VariablesAdapter : Adapter<SportsDataFeedQuery> {

    /**
     * Variables only go out in the request, so any attempt to decode this type fails at once with
     * IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportsDataFeedQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * No beginObject or endObject is called here, so the caller must already have an object open
     * on the writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SportsDataFeedQuery) {
        writer.name("taxonomyId")
        StringAdapter.toJson(writer, customScalarAdapters, value.taxonomyId)

        writer.name("first")
        IntAdapter.toJson(writer, customScalarAdapters, value.first)

        // The key and its value are written together inside the check, so an Absent value produces
        // neither; for example, first = 20 with every Optional Absent writes only taxonomyId and
        // first.
        if (value.after is Optional.Present) {
          writer.name("after")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
        }

        if (value.theme is Optional.Present) {
          writer.name("theme")
          Theme_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.theme)
        }

        if (value.withScoreCenterData is Optional.Present) {
          writer.name("withScoreCenterData")
          BooleanAdapter.present().toJson(writer, customScalarAdapters, value.withScoreCenterData)
        }

        if (value.scoreCenterContext is Optional.Present) {
          writer.name("scoreCenterContext")
          ScoreCenterType_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.scoreCenterContext)
        }

        // The nullable() wrapping lets Present(null) go out as JSON null for header, while theme,
        // withScoreCenterData and scoreCenterContext use non-null adapters.
        if (value.header is Optional.Present) {
          writer.name("header")
          MatchCardHeaderContext_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.header)
        }

        if (value.dateTimeVariant is Optional.Present) {
          writer.name("dateTimeVariant")
          DateTimeVariant_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.dateTimeVariant)
        }
      }
}
