/*
 * Reads and writes TrackEventResponse as a JSON object with two required keys: id as a string and
 * time as a Date. Both use adapters that Moshi supplies at construction. Keys may arrive in any
 * order, since values gather in locals and the object is built only after endObject, while toJson
 * always writes id and then time.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.util.Date

/**
 * A [JsonAdapter] implementation for [TrackEventResponse]
 */
class TrackEventResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrackEventResponse>() {
  /**
   * selectName yields the index in this list, 0 for id and 1 for time, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
      emptySet(), "time")

  override fun toString(): String = StringBuilder(40)
      .append("GeneratedJsonAdapter(").append("TrackEventResponse").append(')')
      .toString()

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): TrackEventResponse {
    var id: String? = null
    var time: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while an absent key fails later as a missing
        // property; a repeated key keeps its last value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> time = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
            "time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrackEventResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: TrackEventResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("time")
    dateAdapter.toJson(writer, value.time)
    writer.endObject()
  }
}
