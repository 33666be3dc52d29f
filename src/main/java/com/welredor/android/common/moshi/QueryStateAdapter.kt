/*
 * Moshi adapter for one query engine QueryState, in the engine's JSON form (see QueryStates).
 */
package com.welredor.android.common.moshi

import com.welredor.queryengine.queries.QueryState
import com.welredor.queryengine.queries.QueryStates
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import kotlinx.serialization.json.Json
import okio.buffer
import okio.source

/**
 * An adapter object in Moshi's annotated-method form: its FromJson and ToJson methods are picked
 * up when the object is added to a Moshi builder.
 */
object QueryStateAdapter {

    /**
     * nextSource hands over the next JSON value raw. It is parsed by kotlinx serialization and
     * then converted by the engine.
     */
    @FromJson
    fun fromJson(reader: JsonReader): QueryState =
        QueryStates.fromJson(Json.parseToJsonElement(reader.nextSource().readUtf8()))

    @ToJson
    fun toJson(writer: JsonWriter, state: QueryState) {
        // Writing a BufferedSource puts the JSON in verbatim, so the state is nested as an object,
        // not as a quoted string.
        writer.value(QueryStates.toJson(state).toString().byteInputStream(Charsets.UTF_8).source().buffer())
    }
}
