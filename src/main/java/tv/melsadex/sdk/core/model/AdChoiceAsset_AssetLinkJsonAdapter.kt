/*
 * Maps AdChoiceAsset.AssetLink to and from a JSON object whose only key is url, using Moshi's
 * String adapter for the value and skipping any other keys.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AdChoiceAsset_AssetLinkJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdChoiceAsset.AssetLink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  public override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("AdChoiceAsset.AssetLink").append(')') }

  public override fun fromJson(reader: JsonReader): AdChoiceAsset.AssetLink {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for url is rejected at once, while an absent url is rejected only after
        // endObject, so {} and {"url":null} fail with different errors.
        0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdChoiceAsset.AssetLink(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  /**
   * There is no null case when writing: a nullable link must go through nullSafe(), or this throws
   * before any output.
   */
  public override fun toJson(writer: JsonWriter, value_: AdChoiceAsset.AssetLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
