/*
 * Turns the variables of a WatchOverviewFeedQuery into JSON name/value pairs for a request, and
 * does not support the reverse direction. The integer first is always written. The values after,
 * theme, withScoreCenterData, scoreCenterContext, header and dateTimeVariant follow in that order,
 * each only when set to Optional.Present, so a key appears only for values the caller set.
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
import com.dravirel.graphql.WatchOverviewFeedQuery
import com.dravirel.graphql.type.adapter.DateTimeVariant_ResponseAdapter
import com.dravirel.graphql.type.adapter.MatchCardHeaderContext_ResponseAdapter
import com.dravirel.graphql.type.adapter.ScoreCenterType_ResponseAdapter
import com.dravirel.graphql.type.adapter.Theme_ResponseAdapter

object WatchOverviewFeedQuery_VariablesAdapter : Adapter<WatchOverviewFeedQuery> {

    /**
     * Decoding variables is not a valid use, so this always fails with IllegalStateException
     * instead of returning a value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WatchOverviewFeedQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Relies on the caller to open and close the surrounding JSON object; this method adds only
     * its fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WatchOverviewFeedQuery) {
        writer.name("first")
        IntAdapter.toJson(writer, customScalarAdapters, value.first)

        // present() unwraps the Optional before the inner adapter writes it, and the is-check
        // keeps Absent from reaching it; the name call sits inside the check so no key is left
        // without a value.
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

        // header and dateTimeVariant accept null inside Present and produce "header":null, whereas
        // the earlier optional values go through non-null adapters.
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
