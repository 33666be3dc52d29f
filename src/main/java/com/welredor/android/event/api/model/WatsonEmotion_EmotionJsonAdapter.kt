/*
 * Reads and writes WatsonEmotion.Emotion, five optional numeric scores, as a flat JSON object. One
 * boxed Double adapter serves all five keys, and the index from selectName picks which local
 * receives each value. Missing keys stay null and unknown keys are skipped, so a partial object
 * still decodes.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * A [JsonAdapter] implementation for [WatsonEmotion.Emotion]
 */
class WatsonEmotion_EmotionJsonAdapter(moshi: Moshi) : JsonAdapter<WatsonEmotion.Emotion>() {
  /**
   * The order here must match the when branches: 0 anger, 1 disgust, 2 fear, 3 joy, 4 sadness.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("anger",
      "disgust",
      "fear",
      "joy",
      "sadness")

  /**
   * javaObjectType requests java.lang.Double rather than the primitive, so values can be null;
   * anger only labels lookup errors, and the adapter is reused for every score.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "anger")

  override fun toString(): String = StringBuilder(43)
      .append("GeneratedJsonAdapter(").append("WatsonEmotion.Emotion").append(')')
      .toString()

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): WatsonEmotion.Emotion {
    var anger: Double? = null
    var disgust: Double? = null
    var fear: Double? = null
    var joy: Double? = null
    var sadness: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> anger = nullableDoubleAdapter.fromJson(reader)
        1 -> disgust = nullableDoubleAdapter.fromJson(reader)
        2 -> fear = nullableDoubleAdapter.fromJson(reader)
        3 -> joy = nullableDoubleAdapter.fromJson(reader)
        4 -> sadness = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WatsonEmotion.Emotion(
        anger = anger,
        disgust = disgust,
        fear = fear,
        joy = joy,
        sadness = sadness
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: WatsonEmotion.Emotion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name is written before its score; when a score is null and the writer does not
    // serialize nulls, Moshi drops that name along with the value.
    writer.beginObject()
    writer.name("anger")
    nullableDoubleAdapter.toJson(writer, value.anger)
    writer.name("disgust")
    nullableDoubleAdapter.toJson(writer, value.disgust)
    writer.name("fear")
    nullableDoubleAdapter.toJson(writer, value.fear)
    writer.name("joy")
    nullableDoubleAdapter.toJson(writer, value.joy)
    writer.name("sadness")
    nullableDoubleAdapter.toJson(writer, value.sadness)
    writer.endObject()
  }
}
