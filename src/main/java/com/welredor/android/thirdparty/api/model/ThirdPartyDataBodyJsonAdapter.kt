/*
 * Converts ThirdPartyDataBody to and from JSON with Moshi, passing the user_id map to a Moshi map
 * adapter built once when the class is created. Reading walks the object's names, keeps the last
 * user_id value seen and skips every other field. Writing always emits exactly one user_id field.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ThirdPartyDataBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ThirdPartyDataBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("user_id")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            String::class.java
        ),
        emptySet(),
        "userId"
    )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ThirdPartyDataBody").append(')')
    }

    override fun fromJson(reader: JsonReader): ThirdPartyDataBody {
        var userId: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for user_id and -1 for any other name, so extra fields in the
            // input are skipped rather than rejected.
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull at once, while a missing user_id throws
                // missingProperty only after endObject, so null and absent fail with different
                // errors.
                0 -> userId = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userId",
                    "user_id",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ThirdPartyDataBody(
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ThirdPartyDataBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        mapOfStringStringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
