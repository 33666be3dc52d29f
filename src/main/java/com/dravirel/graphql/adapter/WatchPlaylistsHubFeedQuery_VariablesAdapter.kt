/*
 * Encodes the variables of a WatchPlaylistsHubFeedQuery as JSON fields for a request, and rejects
 * decoding them. first is written on every call. Up to six Optional values follow in the same
 * fixed order each time, and each one is skipped entirely unless it is Optional.Present.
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
import com.dravirel.graphql.WatchPlaylistsHubFeedQuery
import com.dravirel.graphql.type.adapter.DateTimeVariant_ResponseAdapter
import com.dravirel.graphql.type.adapter.MatchCardHeaderContext_ResponseAdapter
import com.dravirel.graphql.type.adapter.ScoreCenterType_ResponseAdapter
import com.dravirel.graphql.type.adapter.Theme_ResponseAdapter

object WatchPlaylistsHubFeedQuery_VariablesAdapter : Adapter<WatchPlaylistsHubFeedQuery> {

    /**
     * Always throws IllegalStateException, because these variables are written but never read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WatchPlaylistsHubFeedQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Expects an object already open on the writer; only field names and values are emitted here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WatchPlaylistsHubFeedQuery) {
        writer.name("first")
        IntAdapter.toJson(writer, customScalarAdapters, value.first)

        // NullableStringAdapter accepts null, so after = Present(null) writes "after":null, while
        // Absent writes no after key at all.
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

        // nullable() inside present() lets a Present(null) header or dateTimeVariant be sent as
        // JSON null; theme and the two score-center values have no such wrapping.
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
