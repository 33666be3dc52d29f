/*
 * Converts ClientInfo to and from JSON with Moshi's streaming reader and writer. fromJson walks
 * the object once, matches each key against a fixed options table, keeps each value in a local
 * variable and builds the record at the end. toJson writes all six keys in a fixed order. One
 * shared nullable String adapter handles every field, so any value may be null or absent.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ClientInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientInfo>() {
  /**
   * The key order matters: selectName returns the position of the matched key in this list, and
   * the when branches 0 to 5 rely on that position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "domain", "referrer",
      "title", "type", "user_agent")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "url")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ClientInfo").append(')')
  }

  public override fun fromJson(reader: JsonReader): ClientInfo {
    var url: String? = null
    var domain: String? = null
    var referrer: String? = null
    var title: String? = null
    var type: String? = null
    var userAgent: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A missing key leaves its field null, and a repeated key keeps its last value, for example
      // two "title" entries give the second title.
      when (reader.selectName(options)) {
        0 -> url = nullableStringAdapter.fromJson(reader)
        1 -> domain = nullableStringAdapter.fromJson(reader)
        2 -> referrer = nullableStringAdapter.fromJson(reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        4 -> type = nullableStringAdapter.fromJson(reader)
        5 -> userAgent = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // An unknown key returns -1, and both its name and value are skipped, so extra fields in
          // the response never fail the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClientInfo(
        url = url,
        domain = domain,
        referrer = referrer,
        title = title,
        type = type,
        userAgent = userAgent
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ClientInfo?): Unit {
      // A null record is rejected here rather than written; callers that need to write null must
      // go through the nullSafe() wrapper the message names.
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("url")
      nullableStringAdapter.toJson(writer, value_.url)
      writer.name("domain")
      nullableStringAdapter.toJson(writer, value_.domain)
      writer.name("referrer")
      nullableStringAdapter.toJson(writer, value_.referrer)
      writer.name("title")
      nullableStringAdapter.toJson(writer, value_.title)
      writer.name("type")
      nullableStringAdapter.toJson(writer, value_.type)
      writer.name("user_agent")
      nullableStringAdapter.toJson(writer, value_.userAgent)
      writer.endObject()
  }
}
