/*
 * Reads and writes Reaction as a JSON object with one required segments array, handing the list to
 * Moshi's List<Int> adapter. Unknown keys are skipped, and a null or absent segments value makes
 * parsing fail.
 */
package com.welredor.android.config.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ReactionJsonAdapter(moshi: Moshi) : JsonAdapter<Reaction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("segments")

  private val listOfIntAdapter = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "segments")

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Reaction").append(')')
  }

  override fun fromJson(reader: JsonReader): Reaction {
    var segments: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for segments and -1 for any other key.
      when (reader.selectName(options)) {
        0 -> {
          segments = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segments", "segments", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws if segments never appeared, so input {} fails here rather than producing an empty
    // list.
    return Reaction(
        segments = segments ?: throw Util.missingProperty("segments", "segments", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Reaction?) {
    // Null is rejected here; the nullSafe wrapper is what permits writing null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("segments")
    listOfIntAdapter.toJson(writer, value_.segments)
    writer.endObject()
  }
}
