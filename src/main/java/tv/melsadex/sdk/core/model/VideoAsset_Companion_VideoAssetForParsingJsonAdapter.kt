/*
 * Converts between JSON objects and VideoAsset.Companion.VideoAssetForParsing values, passing each
 * field to an adapter that is obtained once from the Moshi instance at construction. fromJson
 * walks the object's keys and matches each one against a fixed name table by index. It keeps each
 * value in a local nullable slot, and after the object closes it requires every slot to be filled.
 * toJson writes all nine fields in a fixed order and rejects a null value. The String and Boolean
 * adapters are each shared by several fields.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VideoAsset_Companion_VideoAssetForParsingJsonAdapter(moshi: Moshi) :
        JsonAdapter<VideoAsset.Companion.VideoAssetForParsing>() {
  /**
   * The order of these names fixes the indices 0 to 8 that selectName returns, and the when
   * branches in fromJson rely on them, so inserting or reordering a name means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "url",
      "mimeType", "ratio", "settings", "omEnabled", "shouldEvaluateVisibility", "baseURL")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val assetTypeAdapter: JsonAdapter<AssetType> = moshi.adapter(AssetType::class.java,
      emptySet(), "type")

  /**
   * This adapter also reads and writes mimeType and baseURL, and booleanAdapter below also serves
   * shouldEvaluateVisibility; the last argument names only the first field that uses each one.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "ratio")

  private val settingsAdapter: JsonAdapter<VideoAsset.Settings> =
      moshi.adapter(VideoAsset.Settings::class.java, emptySet(), "settings")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "omEnabled")

  public override fun fromJson(reader: JsonReader): VideoAsset.Companion.VideoAssetForParsing {
    // Every branch below rejects an explicit JSON null, so a slot that is still null after the
    // loop means its key never appeared.
    var id: Int? = null
    var assetType: AssetType? = null
    var url: String? = null
    var mimeType: String? = null
    var ratio: Float? = null
    var settings: VideoAsset.Settings? = null
    var omEnabled: Boolean? = null
    var shouldEvaluateVisibility: Boolean? = null
    var baseURL: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the key in options, or -1 for a key not in the table; a key
      // that appears twice overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit null fails here with unexpectedNull at the reader's current path, so
        // {"id":null} is reported as a null value rather than as a missing property.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> assetType = assetTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        3 -> mimeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mimeType",
            "mimeType", reader)
        4 -> ratio = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratio", "ratio",
            reader)
        5 -> settings = settingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings",
            "settings", reader)
        6 -> omEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("omEnabled",
            "omEnabled", reader)
        7 -> shouldEvaluateVisibility = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("shouldEvaluateVisibility", "shouldEvaluateVisibility",
            reader)
        8 -> baseURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseURL",
            "baseURL", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so that the reader sits on the next key;
          // skipping only the name would leave the value to be read as a key.
          reader.skipValue()
        }
      }
    }
    // The required-field checks run only after the closing brace is consumed, so the first absent
    // field in constructor order is the one reported.
    reader.endObject()
    // Example: an object holding every key except ratio reaches this point with ratio still null
    // and throws missingProperty for "ratio", even though the other eight values were read.
    return VideoAsset.Companion.VideoAssetForParsing(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = assetType ?: throw Util.missingProperty("type", "type", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        mimeType = mimeType ?: throw Util.missingProperty("mimeType", "mimeType", reader),
        ratio = ratio ?: throw Util.missingProperty("ratio", "ratio", reader),
        settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
        omEnabled = omEnabled ?: throw Util.missingProperty("omEnabled", "omEnabled", reader),
        shouldEvaluateVisibility = shouldEvaluateVisibility ?:
            throw Util.missingProperty("shouldEvaluateVisibility", "shouldEvaluateVisibility",
            reader),
        baseURL = baseURL ?: throw Util.missingProperty("baseURL", "baseURL", reader)
    )
  }

  /**
   * The number passed to buildString is only an initial capacity; the resulting text is always the
   * same fixed string.
   */
  public override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("VideoAsset.Companion.VideoAssetForParsing")
          .append(')')
  }

  public override fun toJson(writer: JsonWriter, value_: VideoAsset.Companion.VideoAssetForParsing?): Unit {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // All nine keys are always written, in the same order as options, so the output of toJson
      // can be read back by fromJson.
      writer.beginObject()
      writer.name("id")
      intAdapter.toJson(writer, value_.id)
      writer.name("type")
      assetTypeAdapter.toJson(writer, value_.type)
      writer.name("url")
      stringAdapter.toJson(writer, value_.url)
      writer.name("mimeType")
      stringAdapter.toJson(writer, value_.mimeType)
      writer.name("ratio")
      floatAdapter.toJson(writer, value_.ratio)
      writer.name("settings")
      settingsAdapter.toJson(writer, value_.settings)
      writer.name("omEnabled")
      booleanAdapter.toJson(writer, value_.omEnabled)
      writer.name("shouldEvaluateVisibility")
      booleanAdapter.toJson(writer, value_.shouldEvaluateVisibility)
      writer.name("baseURL")
      stringAdapter.toJson(writer, value_.baseURL)
      writer.endObject()
  }
}
