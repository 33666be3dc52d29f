/*
 * Converts a TrackEventBody to and from a JSON object with snake_case keys, using one Moshi
 * adapter for each property type. fromJson collects the values into nullable locals while it scans
 * the object. After the object closes, it builds the body, and each absent required key raises an
 * error at that point. toJson always writes all eight keys in the same order as the options list.
 * viewId and properties are the only values that may come through as null in either direction.
 */
package com.welredor.android.event.api.model

public class TrackEventBodyJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<TrackEventBody>() {
    /**
     * The position of each name is its selectName index, and this order must stay in step with
     * branches 0 to 7 in fromJson.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "user_id", "name", "time", "session_id", "view_id", "segments", "cohorts", "properties",
        )

    /**
     * This one instance serves user_id, name and session_id; null values for those keys are
     * rejected by the checks in fromJson, not by this field.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> =
        moshi.adapter<kotlin.String>(kotlin.String::class.java, kotlin.collections.emptySet(), "userId")

    private val dateAdapter: com.squareup.moshi.JsonAdapter<java.util.Date> =
        moshi.adapter<java.util.Date>(java.util.Date::class.java, kotlin.collections.emptySet(), "time")

    /**
     * This field has the same type as stringAdapter but is kept as a separate field, and its
     * results are never null-checked, which is what lets view_id be null.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> =
        moshi.adapter<kotlin.String>(kotlin.String::class.java, kotlin.collections.emptySet(), "viewId")

    /**
     * javaObjectType gives the boxed Integer class, so the list is typed as List<Integer> rather
     * than the primitive int class.
     */
    private val listOfIntAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.List<kotlin.Int>> =
        moshi.adapter<kotlin.collections.List<kotlin.Int>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, kotlin.Int::class.javaObjectType), kotlin.collections.emptySet(), "segments")

    private val listOfStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.List<kotlin.String>> =
        moshi.adapter<kotlin.collections.List<kotlin.String>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, kotlin.String::class.java), kotlin.collections.emptySet(), "cohorts")

    /**
     * Values are typed as Any, so each nested value is read as whatever Moshi's adapter for Any
     * produces for it.
     */
    private val nullableMapOfStringAnyAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.Any>> =
        moshi.adapter<kotlin.collections.Map<kotlin.String, kotlin.Any>>(com.squareup.moshi.Types.newParameterizedType(Map::class.java, kotlin.String::class.java, kotlin.Any::class.java), kotlin.collections.emptySet(), "properties")

    override fun toString(): kotlin.String = java.lang.StringBuilder(36).apply {
        append("GeneratedJsonAdapter(")
        append("TrackEventBody")
        append(')')
    }.toString()

    public override fun fromJson(reader: com.squareup.moshi.JsonReader): TrackEventBody {
        var userId: kotlin.String? = null
        var name: kotlin.String? = null
        var time: java.util.Date? = null
        var sessionId: kotlin.String? = null
        var viewId: kotlin.String? = null
        var segments: kotlin.collections.List<kotlin.Int>? = null
        var cohorts: kotlin.collections.List<kotlin.String>? = null
        var properties: kotlin.collections.Map<kotlin.String, kotlin.Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values, so extra fields in the input never cause
            // an error.
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // For {"user_id": null}, the error names both the property userId and the JSON key
                // user_id, which helps trace the failure back to the payload.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("userId", "user_id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("name", "name", reader)
                2 -> time = dateAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("time", "time", reader)
                3 -> sessionId = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("sessionId", "session_id", reader)
                // A JSON null and an absent view_id both leave viewId as null, so the two cases
                // cannot be told apart after parsing.
                4 -> viewId = nullableStringAdapter.fromJson(reader)
                5 -> segments = listOfIntAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("segments", "segments", reader)
                6 -> cohorts = listOfStringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("cohorts", "cohorts", reader)
                // Like view_id, properties is not null-checked, so a JSON null and a missing key
                // both give null.
                7 -> properties = nullableMapOfStringAnyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The required checks run in argument order, so an object holding only user_id and name
        // fails with missingProperty on time first.
        return TrackEventBody(
            userId = userId ?: throw com.squareup.moshi.internal.Util.missingProperty("userId", "user_id", reader),
            name = name ?: throw com.squareup.moshi.internal.Util.missingProperty("name", "name", reader),
            time = time ?: throw com.squareup.moshi.internal.Util.missingProperty("time", "time", reader),
            sessionId = sessionId ?: throw com.squareup.moshi.internal.Util.missingProperty("sessionId", "session_id", reader),
            viewId = viewId,
            segments = segments ?: throw com.squareup.moshi.internal.Util.missingProperty("segments", "segments", reader),
            cohorts = cohorts ?: throw com.squareup.moshi.internal.Util.missingProperty("cohorts", "cohorts", reader),
            properties = properties
        )
    }

    public override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: TrackEventBody?) {
        // Null is rejected outright; callers that need to write a null body must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("time")
        dateAdapter.toJson(writer, value_.time)
        writer.name("session_id")
        stringAdapter.toJson(writer, value_.sessionId)
        // The view_id and properties keys are written even when their values are null, and how a
        // null value is finally emitted is left to the adapter and writer.
        writer.name("view_id")
        nullableStringAdapter.toJson(writer, value_.viewId)
        writer.name("segments")
        listOfIntAdapter.toJson(writer, value_.segments)
        writer.name("cohorts")
        listOfStringAdapter.toJson(writer, value_.cohorts)
        writer.name("properties")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }
}
