/*
 * Converts a TrackBatchEventResponse to and from a JSON object with the keys "code" and "body",
 * passing each value to an adapter taken from the Moshi instance given to the constructor.
 * fromJson walks the object's keys, stores each value it recognises in a local, and builds the
 * response only after the object closes and both values have been seen. toJson writes the same two
 * keys in a fixed order. The body adapter is looked up for the parameterized Either type, so the
 * adapter Moshi returns for that type decides how error and success bodies appear in JSON.
 */
package com.welredor.android.event.api.model

import arrow.core.Either
import com.welredor.android.common.model.RequestError

internal class TrackBatchEventResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) :
        com.squareup.moshi.JsonAdapter<TrackBatchEventResponse>() {

    /**
     * selectName returns each name's index in this list, so "code" is 0 and "body" is 1;
     * reordering these names without changing the when branches in fromJson would send values to
     * the wrong field.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
            com.squareup.moshi.JsonReader.Options.of("code", "body")

    private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> =
            moshi.adapter<kotlin.Int>(Int::class.java, kotlin.collections.emptySet(), "code")

    /**
     * The type passed is Either<RequestError, TrackEventResponse> built at runtime, because a
     * plain Either class token would lose both type arguments.
     */
    private val eitherOfRequestErrorTrackEventResponseAdapter:
            com.squareup.moshi.JsonAdapter<Either<RequestError, TrackEventResponse>> =
            moshi.adapter<Either<RequestError, TrackEventResponse>>(
                    com.squareup.moshi.Types.newParameterizedType(
                            Either::class.java, RequestError::class.java, TrackEventResponse::class.java
                    ), kotlin.collections.emptySet(), "body"
            )

    override fun toString(): kotlin.String {
        // 45 is only the builder's starting capacity; the resulting string is the same at any
        // capacity.
        val value: java.lang.StringBuilder = java.lang.StringBuilder(45)
        value.append("GeneratedJsonAdapter(")
        value.append("TrackBatchEventResponse")
        value.append(')')
        return value.toString()
    }

    public override fun fromJson(reader: com.squareup.moshi.JsonReader): TrackBatchEventResponse {
        var code: kotlin.Int? = null
        var body: Either<RequestError, TrackEventResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For a name not in options, selectName returns -1 without consuming the name, so both
            // skipName and skipValue are needed to keep the reader on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null here throws unexpectedNull, which is a different error
                // from the missingProperty raised when the key is absent; a repeated key simply
                // overwrites the earlier value.
                0 -> code = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "code", "code", reader
                )
                1 -> body = eitherOfRequestErrorTrackEventResponseAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "body", "body", reader
                )
            }
        }
        reader.endObject()
        // Both checks run after endObject, so {"code": 200} alone reads to the end of the object
        // and then fails on the missing "body".
        val result = TrackBatchEventResponse(code = code ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "code", "code", reader
        ), body = body ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "body", "body", reader
        ))
        return result
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: TrackBatchEventResponse?) {
        // Null is rejected outright; callers that need to write a null response must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("body")
        eitherOfRequestErrorTrackEventResponseAdapter.toJson(writer, value_.body)
        writer.endObject()
    }
}
