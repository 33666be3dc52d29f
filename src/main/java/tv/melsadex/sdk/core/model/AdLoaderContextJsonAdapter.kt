/*
 * Reads and writes AdLoaderContext as a JSON object holding only userAgent, passing the string to
 * Moshi's String adapter. Unknown keys are skipped, and a null or missing userAgent is an error.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AdLoaderContextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdLoaderContext>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userAgent")

  private val userAgentAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userAgent")

  /**
   * Capacity 37 is 21 prefix characters, 15 for the type name and 1 for the closing bracket.
   */
  public override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("AdLoaderContext").append(')') }

  public override fun fromJson(reader: JsonReader): AdLoaderContext {
    var userAgent: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userAgent = userAgentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAgent",
            "userAgent", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdLoaderContext(
        userAgent = userAgent ?: throw Util.missingProperty("userAgent", "userAgent", reader)
    )
  }

  /**
   * Writes exactly {"userAgent":...}, and a null value throws, so nullable properties need the
   * nullSafe() wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: AdLoaderContext?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userAgent")
    userAgentAdapter.toJson(writer, value_.userAgent)
    writer.endObject()
  }
}
