/*
 * Moshi adapter for the query engine's QueryStates: written and read as the engine's own JSON
 * (QueryStates.serialize / deserialize), so stored query states keep their CRDT form.
 */
package com.welredor.android.common.moshi

import com.welredor.queryengine.queries.QueryStates
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.buffer
import okio.source

object QueryStatesAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): QueryStates = QueryStates.deserialize(reader.nextSource().readUtf8())

    @ToJson
    fun toJson(writer: JsonWriter, states: QueryStates?) {
        val value = (states ?: QueryStates.create(emptyMap())).serialize()
        writer.value(value.byteInputStream(Charsets.UTF_8).source().buffer())
    }
}
