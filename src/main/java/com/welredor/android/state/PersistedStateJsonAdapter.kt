/*
 * Reads and writes PersistedState as a JSON object with keys userId, offset and state, handing
 * each value to an adapter taken from the given Moshi. fromJson accepts the keys in any order,
 * skips unknown ones, and fails on a null or missing value. toJson rejects a null root and always
 * writes the three keys in that order.
 */
package com.welredor.android.state

import com.welredor.queryengine.queries.QueryStates
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PersistedStateJsonAdapter(moshi: Moshi) : JsonAdapter<PersistedState>() {

    /**
     * Positions here must match the when branches in fromJson: 0 is userId, 1 is offset, 2 is
     * state.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "offset", "state")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "offset")
    private val queryStatesAdapter: JsonAdapter<QueryStates> = moshi.adapter(QueryStates::class.java, emptySet(), "state")

    /**
     * A repeated key overwrites the earlier value, so {"offset":1,"offset":2} yields offset 2.
     */
    override fun fromJson(reader: JsonReader): PersistedState {
        var userId: String? = null
        var offset: Long? = null
        var state: QueryStates? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for an unmatched name without consuming it, so the name and
            // then its value must both be skipped.
            when (reader.selectName(options)) {
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                1 -> offset = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset", "offset", reader)
                2 -> state = queryStatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields absent from the object throw here, after the whole object has been read.
        return PersistedState(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            offset = offset ?: throw Util.missingProperty("offset", "offset", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader)
        )
    }

    /**
     * Nullable values must go through nullSafe(), since a null root is rejected.
     */
    override fun toJson(writer: JsonWriter, value_: PersistedState?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("offset")
        longAdapter.toJson(writer, value_.offset)
        writer.name("state")
        queryStatesAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    /**
     * The capacity 36 is exactly the length of "GeneratedJsonAdapter(PersistedState)": 21 + 14 +
     * 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PersistedState").append(')')
    }
}
