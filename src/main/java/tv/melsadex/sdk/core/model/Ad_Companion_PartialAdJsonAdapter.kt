/*
 * Converts Ad.Companion.PartialAd to and from JSON with the keys assets, adLoaderContext and
 * placement_id. The assets list is kept as untyped maps, read through Moshi's built-in List, Map
 * and Object adapters. adLoaderContext goes through whatever adapter Moshi holds for
 * AdLoaderContext. assets and adLoaderContext are required, and placementId may be absent or null.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class Ad_Companion_PartialAdJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Ad.Companion.PartialAd>() {
  /**
   * The JSON key placement_id differs from the Kotlin property placementId, and both this list and
   * toJson must keep the snake_case spelling.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("assets", "adLoaderContext",
      "placement_id")

  /**
   * With Any as the value type, Moshi yields plain maps, lists, strings, booleans and Doubles, so
   * a JSON 3 inside an asset arrives as 3.0.
   */
  private val assetsAdapter: JsonAdapter<List<Map<String, Any?>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java,
      String::class.java, Any::class.java)), emptySet(), "assets")

  private val adLoaderContextAdapter: JsonAdapter<AdLoaderContext> =
      moshi.adapter(AdLoaderContext::class.java, emptySet(), "adLoaderContext")

  /**
   * javaObjectType asks for the boxed Integer adapter, which accepts JSON null, unlike the
   * primitive int adapter.
   */
  private val placementIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "placement_id")

  public override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("Ad.Companion.PartialAd").append(')') }

  public override fun fromJson(reader: JsonReader): Ad.Companion.PartialAd {
    var assets: List<Map<String, Any?>>? = null
    var adLoaderContext: AdLoaderContext? = null
    var placementId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> assets = assetsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assets",
            "assets", reader)
        1 -> adLoaderContext = adLoaderContextAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("adLoaderContext", "adLoaderContext", reader)
        // There is no null check here, so {"placement_id":null} and a missing key both leave
        // placementId null.
        2 -> placementId = placementIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Ad.Companion.PartialAd(
        assets = assets ?: throw Util.missingProperty("assets", "assets", reader),
        adLoaderContext = adLoaderContext ?: throw Util.missingProperty("adLoaderContext",
            "adLoaderContext", reader),
        placement_id = placementId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Ad.Companion.PartialAd?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assets")
    assetsAdapter.toJson(writer, value_.assets)
    writer.name("adLoaderContext")
    adLoaderContextAdapter.toJson(writer, value_.adLoaderContext)
    writer.name("placement_id")
    placementIdAdapter.toJson(writer, value_.placement_id)
    writer.endObject()
  }
}
