/*
 * Reads and writes Event as a JSON object with keys name, properties, time, session_id and
 * view_id. Each value goes to an adapter taken from the Moshi instance at construction. fromJson
 * gathers the fields into nullable locals in whatever order they appear, then builds the Event.
 * toJson always writes all five keys in one fixed order, including nulls for the optional ids.
 */
package com.welredor.android.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

//region JsonAdapter
class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {
    /**
     * selectName returns an index into this list, so the numbered branches in fromJson depend on
     * this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "properties",
            "time", "session_id", "view_id")


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "properties")

    /**
     * Shared by session_id and view_id; unlike stringAdapter, it accepts a JSON null and keeps it
     * as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "sessionId")



    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Event").append(')')
    }


    override fun fromJson(reader: JsonReader): Event {
        var name: String? = null
        var properties: Map<String, Any>? = null
        var timeString: String? = null
        var sessionId: String? = null
        var viewId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key throws at once. A key that is absent
                // throws only after the loop, when the Event is built below.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> properties = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties", "properties", reader)
                2 -> timeString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeString", "time", reader)
                3 -> sessionId = nullableStringAdapter.fromJson(reader)
                4 -> viewId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any key not in options, such as an extra "type" field, is dropped along with
                    // its whole value instead of raising an error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Event(name ?: throw Util.missingProperty("name", "name", reader),
                properties ?: throw Util.missingProperty("properties", "properties", reader),
                timeString ?: throw Util.missingProperty("timeString", "time", reader),
                sessionId, viewId)
    }


    override fun toJson(writer: JsonWriter, value: Event?) {
        if (value == null)
            // A null Event is rejected here; writing one requires wrapping this adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("properties")
        mapOfStringAnyAdapter.toJson(writer, value.properties)
        writer.name("time")
        stringAdapter.toJson(writer, value.timeString)
        writer.name("session_id")
        nullableStringAdapter.toJson(writer, value.sessionId)
        writer.name("view_id")
        nullableStringAdapter.toJson(writer, value.viewId)
        writer.endObject()
    }
}
//endregion
