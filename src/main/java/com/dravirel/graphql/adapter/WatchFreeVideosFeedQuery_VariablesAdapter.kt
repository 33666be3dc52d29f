/*
 * Serializes the variables of a WatchFreeVideosFeedQuery into JSON for a request, and refuses to
 * deserialize them. No taxonomy id is sent. first is the only value always written, followed by
 * six Optional values in a fixed order, each emitted only when it is Optional.Present.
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
import com.dravirel.graphql.WatchFreeVideosFeedQuery
import com.dravirel.graphql.type.adapter.DateTimeVariant_ResponseAdapter
import com.dravirel.graphql.type.adapter.MatchCardHeaderContext_ResponseAdapter
import com.dravirel.graphql.type.adapter.ScoreCenterType_ResponseAdapter
import com.dravirel.graphql.type.adapter.Theme_ResponseAdapter

object WatchFreeVideosFeedQuery_VariablesAdapter : Adapter<WatchFreeVideosFeedQuery> {

    /**
     * Throws IllegalStateException on every call, since this adapter only ever runs in the input
     * direction.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WatchFreeVideosFeedQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes pairs into an object the caller has already opened, and the keys come out in the
     * order of the checks below.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WatchFreeVideosFeedQuery) {
        writer.name("first")
        IntAdapter.toJson(writer, customScalarAdapters, value.first)

        // An Absent value writes nothing, not even a null; with first = 10 and only theme Present,
        // the output holds just first and theme.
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

        // The extra nullable() wrapping means a Present(null) header or dateTimeVariant is sent as
        // JSON null, which differs from leaving the key out.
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
