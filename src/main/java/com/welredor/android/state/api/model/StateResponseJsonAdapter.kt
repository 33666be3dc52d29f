/*
 * Converts StateResponse to and from JSON by matching the keys "state" and "state_offset" by their
 * index in options and handing values to String and primitive long adapters. Keys may arrive in
 * any order, and unknown keys are skipped. The object is built only after the reader reaches the
 * end of the JSON object, so every required key is known by then.
 */
package com.welredor.android.state.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StateResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<StateResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state", "state_offset")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "state")

  private val longPrimitiveAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "stateOffset")

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("StateResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): StateResponse {
    var state: String? = null
    var stateOffset: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is state, 1 is state_offset and -1 is any other key, so options and these branches
      // must be reordered together.
      when (reader.selectName(options)) {
        0 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
            "state", reader)

        1 -> stateOffset = longPrimitiveAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("stateOffset", "state_offset", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"state":"s"} reaches this point with stateOffset still null, so
    // missingProperty throws for stateOffset.
    var result = StateResponse(
        state = state ?: throw Util.missingProperty("state", "state", reader),
        stateOffset = stateOffset ?: throw Util.missingProperty("stateOffset",
            "state_offset", reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: StateResponse?) {
    // toJson writes both keys every time and refuses a null value instead of emitting JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("state_offset")
    longPrimitiveAdapter.toJson(writer, value_.stateOffset)
    writer.endObject()
  }
}
