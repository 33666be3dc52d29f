/*
 * Reads and writes SlotSize as a JSON object of six integer fields. Reading matches each name
 * against a fixed option list and keeps the latest value per field. It builds SlotSize only once
 * the object is closed and every field has been seen. Writing always emits all six names in
 * declaration order.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST")
class SlotSizeJsonAdapter(moshi: Moshi) : JsonAdapter<SlotSize>() {
  /**
   * Order matters: selectName returns the index of the matched name, so position 0 must stay
   * mediaWidth, and so on, to line up with the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "mediaWidth",
    "mediaHeight",
    "adViewWidth",
    "adViewHeight",
    "containerWidth",
    "containerHeight",
  )

  /**
   * One primitive Int adapter with no qualifiers serves all six fields, though it is looked up
   * under the mediaWidth name.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.javaPrimitiveType!!,
    kotlin.collections.emptySet(),
    "mediaWidth",
  )

  override fun fromJson(reader: JsonReader): SlotSize {
    // Null marks a field not yet read; a key that appears twice simply overwrites the earlier
    // value.
    var mediaWidth: Int? = null
    var mediaHeight: Int? = null
    var adViewWidth: Int? = null
    var adViewHeight: Int? = null
    var containerWidth: Int? = null
    var containerHeight: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails at once with unexpectedNull instead of leaving the field
          // unset.
          mediaWidth = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("mediaWidth", "mediaWidth", reader)
        }
        1 -> {
          mediaHeight = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("mediaHeight", "mediaHeight", reader)
        }
        2 -> {
          adViewWidth = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("adViewWidth", "adViewWidth", reader)
        }
        3 -> {
          adViewHeight = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("adViewHeight", "adViewHeight", reader)
        }
        4 -> {
          containerWidth = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("containerWidth", "containerWidth", reader)
        }
        5 -> {
          containerHeight = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("containerHeight", "containerHeight", reader)
        }
        -1 -> {
          // The name matched no option (-1), so both the name and its value are skipped; otherwise
          // the reader would stop partway through the entry.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Any field still null here was absent from the object and throws missingProperty naming it,
    // so a partial object never yields a SlotSize.
    return SlotSize(
      mediaWidth ?: throw com.squareup.moshi.internal.Util.missingProperty("mediaWidth", "mediaWidth", reader),
      mediaHeight ?: throw com.squareup.moshi.internal.Util.missingProperty("mediaHeight", "mediaHeight", reader),
      adViewWidth ?: throw com.squareup.moshi.internal.Util.missingProperty("adViewWidth", "adViewWidth", reader),
      adViewHeight ?: throw com.squareup.moshi.internal.Util.missingProperty("adViewHeight", "adViewHeight", reader),
      containerWidth ?: throw com.squareup.moshi.internal.Util.missingProperty("containerWidth", "containerWidth", reader),
      containerHeight ?: throw com.squareup.moshi.internal.Util.missingProperty("containerHeight", "containerHeight", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: SlotSize?) {
    if (value_ == null) {
      // Null is rejected; callers that need null output must wrap the adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mediaWidth")
    intAdapter.toJson(writer, value_.mediaWidth)
    writer.name("mediaHeight")
    intAdapter.toJson(writer, value_.mediaHeight)
    writer.name("adViewWidth")
    intAdapter.toJson(writer, value_.adViewWidth)
    writer.name("adViewHeight")
    intAdapter.toJson(writer, value_.adViewHeight)
    writer.name("containerWidth")
    intAdapter.toJson(writer, value_.containerWidth)
    writer.name("containerHeight")
    intAdapter.toJson(writer, value_.containerHeight)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"SlotSize"})"
}
