/*
 * Converts RequestErrorDetails to and from JSON with Moshi. fromJson makes one pass over the
 * object, matching each key by its index in options and holding each field in a nullable local. It
 * then builds the data class, throwing if a required key was absent. toJson always writes all five
 * keys in a fixed order. Unknown keys are skipped when reading.
 */
package com.welredor.android.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RequestErrorDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<RequestErrorDetails>() {
    /**
     * The order of these keys fixes the indexes that selectName returns, so the when branches
     * below must stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "code", "message",
        "cause", "docs")

    /**
     * Shared by status, message and docs; a JSON null read through it comes back as null and is
     * rejected by the calling branch.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    /**
     * cause has its own adapter so that a JSON null is stored instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "cause")

    override fun toString(): String = "GeneratedJsonAdapter(${"RequestErrorDetails"})"

    override fun fromJson(reader: JsonReader): RequestErrorDetails {
        // Every local starts as null, so after the loop a key that never appeared can be told
        // apart from one that was read.
        var status: String? = null
        var code: Int? = null
        var message: String? = null
        var cause: String? = null
        var docs: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key that is present but null fails here with unexpectedNull, which is
                // separate from the missingProperty check after the loop.
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)
                1 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                    "code", reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("message", "message", reader)
                // cause stays null whether the key is absent or holds null; both cases are
                // accepted.
                3 -> cause = nullableStringAdapter.fromJson(reader)
                4 -> docs = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("docs",
                    "docs", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Called after the loop so the reader leaves this object before the result is built.
        reader.endObject()
        // Example: an object with status 'x', code 1, message 'm' and docs 'd' yields a null
        // cause, while leaving out docs throws missingProperty.
        return RequestErrorDetails(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            cause = cause,
            docs = docs ?: throw Util.missingProperty("docs", "docs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RequestErrorDetails?) {
        // Only non-null values are written here; a nullSafe wrapper must deal with null before
        // this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)

        writer.name("code")
        intAdapter.toJson(writer, value_.code)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.name("cause")
        // cause is always written, so a null value produces the key with a JSON null.
        nullableStringAdapter.toJson(writer, value_.cause)

        writer.name("docs")
        stringAdapter.toJson(writer, value_.docs)
        writer.endObject()
    }
}
