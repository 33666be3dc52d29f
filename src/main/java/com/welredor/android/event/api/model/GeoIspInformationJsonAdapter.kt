/*
 * Converts the geoip response to and from JSON with Moshi. fromJson reads geo_info and isp_info as
 * nested objects through adapters that the Moshi instance supplies for GeoInfo and IspInfo, and it
 * reads ip_hash as a string. It then builds the record. toJson writes the three keys back in the
 * same order. Any part may be missing or null.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class GeoIspInformationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GeoIspInformation>() {
  /**
   * Positions 0, 1 and 2 in this list pick the geo, ISP and hash branches in fromJson, so new keys
   * must be added in step with the when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("geo_info", "isp_info", "ip_hash")

  /**
   * Nested objects are handed to the adapter that Moshi supplies for each type, so a malformed
   * geo_info fails the whole parse.
   */
  private val nullableGeoInfoAdapter: JsonAdapter<GeoInfo?> = moshi.adapter<GeoInfo?>(GeoInfo::class.java,
      emptySet(), "geoInfo")

  private val nullableIspInfoAdapter: JsonAdapter<IspInfo?> = moshi.adapter<IspInfo?>(IspInfo::class.java,
      emptySet(), "ispInfo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "ip_hash")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GeoIspInformation").append(')')
  }

  public override fun fromJson(reader: JsonReader): GeoIspInformation {
    var geoInfo: GeoInfo? = null
    var ispInfo: IspInfo? = null
    var ipHash: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The JSON key ip_hash fills the local ipHash, which is then passed to the constructor
      // parameter named ip_hash.
      when (reader.selectName(options)) {
        0 -> geoInfo = nullableGeoInfoAdapter.fromJson(reader)
        1 -> ispInfo = nullableIspInfoAdapter.fromJson(reader)
        2 -> ipHash = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GeoIspInformation(
        geoInfo = geoInfo,
        ispInfo = ispInfo,
        ip_hash = ipHash
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GeoIspInformation?): Unit {
      // A null GeoIspInformation is rejected, but null geoInfo, ispInfo or ip_hash fields are
      // passed to their adapters as they are.
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("geo_info")
      nullableGeoInfoAdapter.toJson(writer, value_.geoInfo)
      writer.name("isp_info")
      nullableIspInfoAdapter.toJson(writer, value_.ispInfo)
      writer.name("ip_hash")
      nullableStringAdapter.toJson(writer, value_.ip_hash)
      writer.endObject()
  }
}
