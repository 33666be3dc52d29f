/*
 * Converts AlertButton values to and from JSON objects with the keys "id", "message" and "style",
 * handing each field to the Moshi adapter for its type. Reading accepts the keys in any order and
 * skips unknown ones, and it fails when a field is null or absent. Writing always emits all three
 * keys in a fixed order.
 */
package tv.melsadex.sdk.engine.bridges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class UtilsBridge_AlertButtonAdapter_AlertButtonJsonAdapter(moshi: Moshi) : JsonAdapter<UtilsBridge.AlertButtonAdapter.AlertButton>() {
  /**
   * The indexes 0, 1 and 2 that selectName returns follow this order and pick the branches in
   * fromJson, so reordering these names means reordering those cases too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "style")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

  private val styleAdapter: JsonAdapter<UtilsBridge.AlertButtonAdapter.Style> =
      moshi.adapter(UtilsBridge.AlertButtonAdapter.Style::class.java, emptySet(), "style")

  override fun toString(): String = buildString(64) {
    append("GeneratedJsonAdapter(").append("UtilsBridge.AlertButtonAdapter.AlertButton").append(')')
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): UtilsBridge.AlertButtonAdapter.AlertButton {
    reader.beginObject()
    var id: Int? = null
    var message: String? = null
    var style: UtilsBridge.AlertButtonAdapter.Style? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each known key fills a nullable local. An explicit JSON null throws here at once, while
        // a key that never appears is caught only after the loop. For example,
        // {"id":1,"message":"Ok"} reads without error in the loop but then fails as missing
        // "style".
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
        2 -> style = styleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value wins, because the loop simply overwrites the local.
    return UtilsBridge.AlertButtonAdapter.AlertButton(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        style = style ?: throw Util.missingProperty("style", "style", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: UtilsBridge.AlertButtonAdapter.AlertButton?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("style")
    styleAdapter.toJson(writer, value_.style)
    writer.endObject()
  }
}
