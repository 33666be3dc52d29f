/*
 * Converts ThirdPartyDataUsageBody to and from JSON with Moshi, building one delegate adapter per
 * field type when the class is created. fromJson reads fields in any order into nullable locals,
 * skips unknown names, and builds the object only after endObject. toJson always writes user_id,
 * time and tpd_segments in that fixed order.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

internal class ThirdPartyDataUsageBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ThirdPartyDataUsageBody>() {

    /**
     * The order of these names fixes selectName's results: user_id is 0, time is 1 and
     * tpd_segments is 2, so reordering them means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "time", "tpd_segments")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "userId"
    )

    /**
     * The Date format is whatever the supplied Moshi instance's Date adapter produces, and this
     * class applies none of its own.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(
        Date::class.java,
        emptySet(),
        "time"
    )

    /**
     * Nested type is outer map to inner map to list of strings, for example {"a": {"b": ["x",
     * "y"]}}.
     */
    private val mapOfStringMapOfStringListOfStringAdapter: JsonAdapter<Map<String, Map<String, List<String>>>> =
        moshi.adapter<Map<String, Map<String, List<String>>>>(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(
                    MutableMap::class.java,
                    String::class.java,
                    Types.newParameterizedType(
                        MutableList::class.java,
                        String::class.java
                    )
                )
            ),
            emptySet(),
            "tpdSegments"
        )

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ThirdPartyDataUsageBody").append(')')
    }

    override fun fromJson(reader: JsonReader): ThirdPartyDataUsageBody {
        var userId: String? = null
        var time: Date? = null
        var tpdSegments: Map<String, Map<String, List<String>>>? = null
        reader.beginObject()
        // A repeated name overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any field throws unexpectedNull at once, while an
                // absent field throws missingProperty only after the whole object is read.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userId",
                    "user_id",
                    reader
                )
                1 -> time = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                2 -> tpdSegments = mapOfStringMapOfStringListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tpdSegments", "tpd_segments", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // All three fields must have appeared by this point: an object holding only user_id and
        // time fails on tpd_segments.
        reader.endObject()
        return ThirdPartyDataUsageBody(
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            tpdSegments = tpdSegments ?: throw Util.missingProperty("tpdSegments", "tpd_segments", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ThirdPartyDataUsageBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("time")
        dateAdapter.toJson(writer, value_.time)
        writer.name("tpd_segments")
        mapOfStringMapOfStringListOfStringAdapter.toJson(writer, value_.tpdSegments)
        writer.endObject()
    }
}
