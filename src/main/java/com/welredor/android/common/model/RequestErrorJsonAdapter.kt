/*
 * Converts RequestError to and from JSON, mapping the request_id key to requestId and passing the
 * nested error object to a RequestErrorDetails adapter taken from the same Moshi. Reading collects
 * both values in one pass and throws if either is null or absent. Writing always emits both keys
 * in a fixed order, and unknown keys are skipped when reading.
 */
package com.welredor.android.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RequestErrorJsonAdapter(moshi: Moshi) : JsonAdapter<RequestError>() {
    /**
     * Index 0 is request_id and index 1 is error, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("request_id", "error")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "requestId")

    /**
     * Nested error objects are parsed through this adapter, so any failure it throws propagates
     * out of fromJson.
     */
    private val requestErrorDetailsAdapter: JsonAdapter<RequestErrorDetails> =
        moshi.adapter(RequestErrorDetails::class.java, emptySet(), "error")

    override fun toString(): String = "GeneratedJsonAdapter(${"RequestError"})"

    override fun fromJson(reader: JsonReader): RequestError {
        var requestId: String? = null
        var error: RequestErrorDetails? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null request_id fails here, and the error reports both the property name and
                // the JSON name.
                0 -> requestId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("requestId", "request_id", reader)
                1 -> error = requestErrorDetailsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("error", "error", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object that holds only request_id throws missingProperty for error.
        return RequestError(
            requestId = requestId ?: throw Util.missingProperty("requestId", "request_id", reader),
            error = error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RequestError?) {
        // Null input is refused outright; callers that need null must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("request_id")
        stringAdapter.toJson(writer, value_.requestId)

        writer.name("error")
        requestErrorDetailsAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
