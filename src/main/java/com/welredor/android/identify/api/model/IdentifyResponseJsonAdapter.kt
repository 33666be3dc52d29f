/*
 * Reads and writes IdentifyResponse as a JSON object whose only key, user_id, holds the userId
 * property. Reading skips any other keys and fails if user_id is absent or null. Writing emits
 * just that one key.
 */
package com.welredor.android.identify.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class IdentifyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IdentifyResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user_id")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * The capacity of 38 is the exact result length: 21 prefix characters, 16 for IdentifyResponse
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("IdentifyResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): IdentifyResponse {
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the key user_id appears more than once, the last value wins, because each
                    // read overwrites the local.
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "user_id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IdentifyResponse(
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IdentifyResponse?) {
        // A null value throws here instead of being written as JSON null. Callers that need null
        // must wrap the adapter as the exception message describes.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
