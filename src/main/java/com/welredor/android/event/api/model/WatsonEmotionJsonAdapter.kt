/*
 * Reads and writes WatsonEmotion as a JSON object with one optional key, document, whose contents
 * go to the Document adapter that Moshi supplies at construction. Reading skips unknown keys and
 * leaves document null when the key is absent; writing rejects a null WatsonEmotion and always
 * names the document key.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * A [JsonAdapter] implementation for [WatsonEmotion]
 */
class WatsonEmotionJsonAdapter(moshi: Moshi) : JsonAdapter<WatsonEmotion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("document")

  /**
   * The third argument, document, only names the field in the error Moshi raises if it finds no
   * adapter for Document.
   */
  private val nullableDocumentAdapter: JsonAdapter<WatsonEmotion.Document?> =
      moshi.adapter(WatsonEmotion.Document::class.java, emptySet(), "document")

  /**
   * Capacity 35 fits the 21, 13 and 1 characters appended, so the builder never grows.
   */
  override fun toString(): String = StringBuilder(35)
      .append("GeneratedJsonAdapter(").append("WatsonEmotion").append(')')
      .toString()

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): WatsonEmotion {
    var document: WatsonEmotion.Document? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> document = nullableDocumentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WatsonEmotion(
        document = document
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: WatsonEmotion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("document")
    nullableDocumentAdapter.toJson(writer, value.document)
    writer.endObject()
  }
}
