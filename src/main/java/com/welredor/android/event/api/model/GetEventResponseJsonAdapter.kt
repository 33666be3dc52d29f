/*
 * Converts GetEventResponse to and from a JSON object with snake_case keys, using one delegate
 * adapter per field type taken from the Moshi instance at construction. fromJson reads the
 * object's keys in a single pass and matches each one by its position in a fixed option list. It
 * keeps the values in local variables and builds the response only after the object closes, so key
 * order in the input does not matter. Required fields fail when null or absent, while optional
 * fields fall back to null.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

internal class GetEventResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetEventResponse>() {
    /**
     * selectName returns positions in this list, so the order must match the when branches in
     * fromJson: index 0 is user_id and 7 is segments.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id",
        "session_id",
        "view_id",
        "name",
        "properties",
        "id",
        "time",
        "segments",
    )

    /**
     * Reused for every non-null String field: user_id, name and id. The nullable variant below
     * serves session_id and view_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sessionId")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java,
        ),
        emptySet(),
        "properties",
    )

    /**
     * This resolves only if the Moshi instance has a Date adapter registered, and the time format
     * on the wire is whatever that adapter uses.
     */
    private val dateAdapter: JsonAdapter<java.util.Date> = moshi.adapter(Date::class.java, emptySet(), "time")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Integer::class.java,
        ),
        emptySet(),
        "segments",
    )

    /**
     * The capacity 38 is the exact length of the three pieces: 21 + 16 + 1.
     */
    override fun toString(): String = StringBuilder(38)
        .append("GeneratedJsonAdapter(")
        .append("GetEventResponse")
        .append(')')
        .toString()

    /**
     * Every field starts as null, so after the loop null means the key was absent or held null; a
     * repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): GetEventResponse {
        var userId: String? = null

        var sessionId: String? = null

        var viewId: String? = null

        var name: String? = null

        var properties: Map<String, Any>? = null

        var id: String? = null

        var time: Date? = null

        var segments: List<Int>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required field fails at once, before the rest of the
                    // object is read, and the error gives both the Kotlin and JSON names.
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId",
                        "user_id",
                        reader,
                    )
                }
                1 -> sessionId = nullableStringAdapter.fromJson(reader)
                2 -> viewId = nullableStringAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader,
                )
                4 -> properties = nullableMapOfStringAnyAdapter.fromJson(reader)
                5 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )
                6 -> time = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "time",
                    "time",
                    reader,
                )
                7 -> segments = nullableListOfIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence checks run only here, after endObject. For example, an object with user_id,
        // name and id but no time fails with a missing-property error for time.
        return GetEventResponse(
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            sessionId = sessionId,
            viewId = viewId,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            properties = properties,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            segments = segments,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GetEventResponse?,
    ) {
        // A null value can't be written as an object here; callers that need null must wrap the
        // adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are always written, including optional ones holding null; whether those
        // nulls appear depends on the writer's null-serialization setting.
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.name("session_id")
        nullableStringAdapter.toJson(writer, value.sessionId)
        writer.name("view_id")
        nullableStringAdapter.toJson(writer, value.viewId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("properties")
        nullableMapOfStringAnyAdapter.toJson(writer, value.properties)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("time")
        dateAdapter.toJson(writer, value.time)
        writer.name("segments")
        nullableListOfIntAdapter.toJson(writer, value.segments)
        writer.endObject()
    }
}
