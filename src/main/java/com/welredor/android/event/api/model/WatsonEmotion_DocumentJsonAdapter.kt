/*
 * Reads and writes WatsonEmotion.Document, the middle level of the nesting, as a JSON object with
 * one optional key, emotion. That key is handed to the Emotion adapter taken from Moshi at
 * construction. WatsonEmotionJsonAdapter reaches this class through its own Moshi lookup, and this
 * class reaches WatsonEmotion_EmotionJsonAdapter the same way, so the three levels read and write
 * in step.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * A [JsonAdapter] implementation for [WatsonEmotion.Document].
 */
class WatsonEmotion_DocumentJsonAdapter(moshi: Moshi) : JsonAdapter<WatsonEmotion.Document>() {
  private val options: JsonReader.Options = JsonReader.Options.of("emotion")

  private val nullableEmotionAdapter: JsonAdapter<WatsonEmotion.Emotion?> =
      moshi.adapter(WatsonEmotion.Emotion::class.java, emptySet(), "emotion")

  /**
   * Capacity 44 equals the 21, 22 and 1 characters of the three appended strings, so the builder
   * never grows.
   */
  override fun toString(): String = StringBuilder(44)
      .append("GeneratedJsonAdapter(").append("WatsonEmotion.Document").append(')')
      .toString()

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): WatsonEmotion.Document {
    var emotion: WatsonEmotion.Emotion? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> emotion = nullableEmotionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WatsonEmotion.Document(
        emotion = emotion
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: WatsonEmotion.Document?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("emotion")
    nullableEmotionAdapter.toJson(writer, value.emotion)
    writer.endObject()
  }
}
