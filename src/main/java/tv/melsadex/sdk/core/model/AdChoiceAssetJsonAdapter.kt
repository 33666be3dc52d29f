/*
 * Converts AdChoiceAsset to and from a JSON object with the keys id, type,
 * shouldEvaluateVisibility and link. Each field gets its own delegate adapter from Moshi when this
 * adapter is built, so fromJson and toJson only walk the object and hand each value to its
 * delegate. Reading accepts the keys in any order and fails if any key is absent or null. Writing
 * always emits all four keys in a fixed order.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AdChoiceAssetJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdChoiceAsset>() {
  /**
   * Each name's position in this list is the index selectName returns, so the when branches in
   * fromJson must follow any change to this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type",
      "shouldEvaluateVisibility", "link")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val typeAdapter: JsonAdapter<AssetType> = moshi.adapter(AssetType::class.java,
      emptySet(), "type")

  private val shouldEvaluateVisibilityAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "shouldEvaluateVisibility")

  private val linkAdapter: JsonAdapter<AdChoiceAsset.AssetLink> =
      moshi.adapter(AdChoiceAsset.AssetLink::class.java, emptySet(), "link")

  /**
   * 35 is the exact length of the text built: 21 prefix characters, 13 for the name and 1 for the
   * bracket.
   */
  public override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("AdChoiceAsset").append(')') }

  public override fun fromJson(reader: JsonReader): AdChoiceAsset {
    // Each local stays null until its key is read, and a repeated key overwrites the earlier
    // value.
    var id: Int? = null
    var type: AssetType? = null
    var shouldEvaluateVisibility: Boolean? = null
    var link: AdChoiceAsset.AssetLink? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> shouldEvaluateVisibility = shouldEvaluateVisibilityAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("shouldEvaluateVisibility", "shouldEvaluateVisibility",
            reader)
        3 -> link = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming both the name and its value leaves the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught only here, after the object ends, so {"id":1} fails on type, the
    // first unset field checked.
    return AdChoiceAsset(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        shouldEvaluateVisibility = shouldEvaluateVisibility ?: throw
            Util.missingProperty("shouldEvaluateVisibility", "shouldEvaluateVisibility", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AdChoiceAsset?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("shouldEvaluateVisibility")
    shouldEvaluateVisibilityAdapter.toJson(writer, value_.shouldEvaluateVisibility)
    writer.name("link")
    linkAdapter.toJson(writer, value_.link)
    writer.endObject()
  }
}
