/*
 * Writes SportFeedQuery's variables (after only when present; Present(null) as null).
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.dravirel.graphql.SportFeedQuery

/**
 * Emits sportId and first unconditionally, then after only when it is set, directly into an object
 * the caller has opened. Decoding is refused, because these variables are only written.
 */
object SportFeedQuery_VariablesAdapter : Adapter<SportFeedQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportFeedQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SportFeedQuery) {
        writer.name("sportId")
        StringAdapter.toJson(writer, customScalarAdapters, value.sportId)
        writer.name("first")
        IntAdapter.toJson(writer, customScalarAdapters, value.first)
        // Optional.Absent skips the key entirely. A request for the first page therefore sends
        // only sportId and first, for example sportId "s" with first 10.
        if (value.after is Optional.Present) {
            writer.name("after")
            // present() unwraps the Optional.Present and hands the inner string, or null, to
            // NullableStringAdapter.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
        }
    }
}
