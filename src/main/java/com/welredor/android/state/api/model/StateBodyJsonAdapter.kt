/*
 * Converts StateBody to and from JSON with Moshi, matching keys by their index in a fixed options
 * list and handing each value to a String or primitive long adapter. Reading stores fields in
 * nullable locals and builds the object only after the closing brace, so key order in the input
 * does not matter. Writing always emits all four keys in one fixed order.
 */
package com.welredor.android.state.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class StateBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<StateBody>() {

  /**
   * The indexes of these names are what selectName returns, so their order must stay in step with
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("group_id", "event_source_id", "state", "last_seen_offset")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "groupId")

  private val longPrimitiveAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "lastSeenOffset")

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("StateBody").append(')')
  }

  override fun fromJson(reader: JsonReader): StateBody {
    var groupId: String? = null
    var eventSourceId: String? = null
    var state: String? = null
    var lastSeenOffset: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, and that branch skips both the name and
      // its value, so extra keys are ignored and do not cause an error.
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value fails at once, and the error names both the
        // Kotlin property and the JSON key.
        0 -> groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "group_id", reader)
        1 -> eventSourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventSourceId", "event_source_id", reader)
        2 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        3 -> lastSeenOffset = longPrimitiveAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastSeenOffset", "last_seen_offset", reader)
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so missingProperty throws here. For
    // example, {"group_id":"g","state":"s","last_seen_offset":5} fails on eventSourceId.
    var result = StateBody(
        groupId = groupId ?: throw Util.missingProperty("groupId", "group_id", reader),
        eventSourceId = eventSourceId ?: throw Util.missingProperty("eventSourceId", "event_source_id", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        lastSeenOffset = lastSeenOffset ?: throw Util.missingProperty("lastSeenOffset", "last_seen_offset", reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: StateBody?) {
    // A null value throws instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group_id")
    stringAdapter.toJson(writer, value_.groupId)
    writer.name("event_source_id")
    stringAdapter.toJson(writer, value_.eventSourceId)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("last_seen_offset")
    longPrimitiveAdapter.toJson(writer, value_.lastSeenOffset)
    writer.endObject()
  }
}
