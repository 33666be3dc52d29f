/*
 * Converts GeoInfo to and from JSON with Moshi's streaming API. fromJson reads the object key by
 * key into five locals through a shared nullable String adapter and then builds the record. toJson
 * writes the same five keys in a fixed order, with postCode under postal_code. Any field can be
 * null or missing without error.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class GeoInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GeoInfo>() {
  /**
   * selectName returns the position of a key in this list, so the list order must match the when
   * branches 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("continent", "country", "city",
      "province", "postal_code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "continent")

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("GeoInfo").append(')')
  }

  public override fun fromJson(reader: JsonReader): GeoInfo {
    var continent: String? = null
    var country: String? = null
    var city: String? = null
    var province: String? = null
    var postCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If the JSON has no "city" key, city stays null, and a repeated key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> continent = nullableStringAdapter.fromJson(reader)
        1 -> country = nullableStringAdapter.fromJson(reader)
        2 -> city = nullableStringAdapter.fromJson(reader)
        3 -> province = nullableStringAdapter.fromJson(reader)
        4 -> postCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Keys outside the options list give -1; skipping both the name and the value keeps the
          // reader in step for the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GeoInfo(
        continent = continent,
        country = country,
        city = city,
        province = province,
        postCode = postCode
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GeoInfo?): Unit {
      // Only the record itself must be non-null; its fields may each be null and are passed to the
      // String adapter as they are.
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("continent")
      nullableStringAdapter.toJson(writer, value_.continent)
      writer.name("country")
      nullableStringAdapter.toJson(writer, value_.country)
      writer.name("city")
      nullableStringAdapter.toJson(writer, value_.city)
      writer.name("province")
      nullableStringAdapter.toJson(writer, value_.province)
      writer.name("postal_code")
      nullableStringAdapter.toJson(writer, value_.postCode)
      writer.endObject()
  }
}
