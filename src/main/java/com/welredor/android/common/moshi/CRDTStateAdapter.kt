/*
 * Bridges Moshi and kotlinx.serialization for CRDTState: reading takes the next whole JSON value
 * as text and decodes it with CRDTStateSerializer, and writing encodes with the same serializer
 * and passes the resulting JSON text into Moshi's output as raw JSON.
 */
package com.welredor.android.common.moshi

import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.CRDTStateSerializer
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import kotlinx.serialization.json.Json
import okio.buffer
import okio.source

object CRDTStateAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): CRDTState {
        return Json.decodeFromString(CRDTStateSerializer, reader.nextSource().readUtf8())
    }

    @ToJson
    fun toJson(writer: JsonWriter, state: CRDTState?) {
        // A null state is written as the encoding of CRDTState.Null, never as a bare JSON null.
        val value = Json.encodeToString(CRDTStateSerializer, state ?: CRDTState.Null)
        val buffer = value.byteInputStream(Charsets.UTF_8).source().buffer()
        writer.value(buffer)
    }
}
