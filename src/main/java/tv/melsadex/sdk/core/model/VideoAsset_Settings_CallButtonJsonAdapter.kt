/*
 * Reads and writes VideoAsset.Settings.CallButton objects, whose two fields, type and text, are
 * both optional strings. One String adapter serves both fields. Since neither field is required,
 * an empty object {} parses to a CallButton with both values null.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class VideoAsset_Settings_CallButtonJsonAdapter(moshi: Moshi) :
        JsonAdapter<VideoAsset.Settings.CallButton>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "text")

  /**
   * Typed as String? because both fields accept an explicit JSON null; the "type" argument names
   * only the first field that uses the adapter.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  public override fun fromJson(reader: JsonReader): VideoAsset.Settings.CallButton {
    var type: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There are no null or presence checks: a missing key leaves its slot null, and a null
        // value is stored as is.
        0 -> type = stringAdapter.fromJson(reader)
        1 -> text = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VideoAsset.Settings.CallButton(
        type = type,
        text = text
    )
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("VideoAsset.Settings.CallButton").append(')')
  }

  public override fun toJson(writer: JsonWriter, value_: VideoAsset.Settings.CallButton?): Unit {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Both keys are always written, even when their values are null, and that null is passed to
      // stringAdapter.
      writer.beginObject()
      writer.name("type")
      stringAdapter.toJson(writer, value_.type)
      writer.name("text")
      stringAdapter.toJson(writer, value_.text)
      writer.endObject()
  }
}
