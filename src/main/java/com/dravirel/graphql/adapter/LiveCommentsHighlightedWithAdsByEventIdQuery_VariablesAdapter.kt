/*
 * Writes LiveCommentsHighlightedWithAdsByEventIdQuery's variables (after only when present; Present(null) as null).
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.dravirel.graphql.LiveCommentsHighlightedWithAdsByEventIdQuery

/**
 * Writes eventId and limit as integers on every call, then adds after only when the caller set it,
 * and fromJson always throws IllegalStateException.
 */
object LiveCommentsHighlightedWithAdsByEventIdQuery_VariablesAdapter : Adapter<LiveCommentsHighlightedWithAdsByEventIdQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveCommentsHighlightedWithAdsByEventIdQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveCommentsHighlightedWithAdsByEventIdQuery) {
        writer.name("eventId")
        IntAdapter.toJson(writer, customScalarAdapters, value.eventId)
        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, value.limit)
        // Checking the Optional first keeps the "after" key out of the body when the value is
        // Absent. present() then unwraps the Present wrapper, so NullableStringAdapter writes
        // either the string or a JSON null, which is a different request from one that leaves the
        // key out.
        if (value.after is Optional.Present) {
            writer.name("after")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
        }
    }
}
