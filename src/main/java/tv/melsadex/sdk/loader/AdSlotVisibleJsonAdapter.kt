/*
 * Moshi adapter that reads and writes AdSlotVisible as a JSON object with three fields. fromJson
 * matches each name against options, keeps values in locals, skips unknown names and rejects null
 * for the two required fields. A required field that is missing raises an error once the object
 * ends. The optional errorTrackingUrl is tracked in a bitmask so that its Kotlin default applies
 * when it is absent. toJson always writes all three names.
 */
package tv.melsadex.sdk.loader

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdSlotVisibleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdSlotVisible>() {
  /**
   * The order here fixes the indexes that selectName returns, so 0, 1 and 2 select the matching
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adSlotVisibleUrl", "headers",
      "errorTrackingUrl")

  private val adSlotVisibleUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "adSlotVisibleUrl")

  private val headersAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "headers")

  private val errorTrackingUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorTrackingUrl")

  /**
   * Caches the reflective default-argument constructor after its first use; Volatile makes the
   * cached value visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<AdSlotVisible>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AdSlotVisible").append(')') }

  override fun fromJson(reader: JsonReader): AdSlotVisible {
    var adSlotVisibleUrl: String? = null
    var headers: Map<String, String>? = null
    var errorTrackingUrl: String? = null
    // With all bits set, every defaulted parameter keeps its default; each defaulted field that is
    // read clears its own bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          adSlotVisibleUrl = adSlotVisibleUrlAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("adSlotVisibleUrl", "adSlotVisibleUrl", reader)
        }
        1 -> {
          headers = headersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headers",
              "headers", reader)
        }
        2 -> {
          errorTrackingUrl = errorTrackingUrlAdapter.fromJson(reader)
          // Clears bit 2, which stands for the third constructor parameter, so the constructor
          // uses the value that was read, even a null one.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals -1 with bit 2 cleared only when errorTrackingUrl appeared. For example, JSON
    // without that field leaves mask0 at -1 and falls through to the reflective path.
    if (mask0 == 0xfffffffb.toInt()) {
      // Every parameter with a default was read, so the primary constructor can be used directly
      return AdSlotVisible(
          adSlotVisibleUrl = adSlotVisibleUrl ?: throw Util.missingProperty("adSlotVisibleUrl",
              "adSlotVisibleUrl", reader),
          headers = headers ?: throw Util.missingProperty("headers", "headers", reader),
          errorTrackingUrl = errorTrackingUrl
      )
    }
    val localConstructor: Constructor<AdSlotVisible>? = constructorRef
    @Suppress("ASSIGN_TYPE_MISMATCH_ACCIDENTALLY_NULL_OR_NOT_NULL")
    return if (localConstructor == null) {
      // Kotlin's synthetic constructor takes the regular parameters plus the mask and a marker,
      // then applies the defaults for any bits still set.
      val localConstructor = AdSlotVisible::class.java.getDeclaredConstructor(String::class.java,
          Map::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
      localConstructor
    } else {
      localConstructor
    }.newInstance(
      adSlotVisibleUrl ?: throw Util.missingProperty("adSlotVisibleUrl", "adSlotVisibleUrl", reader),
      headers ?: throw Util.missingProperty("headers", "headers", reader),
      errorTrackingUrl,
      mask0,
      /* DefaultConstructorMarker */ null)
  }

  /**
   * Rejects a null value. Every name is written, and errorTrackingUrl is handed to its own adapter
   * even when it is null.
   */
  override fun toJson(writer: JsonWriter, value_: AdSlotVisible?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adSlotVisibleUrl")
    adSlotVisibleUrlAdapter.toJson(writer, value_.adSlotVisibleUrl)
    writer.name("headers")
    headersAdapter.toJson(writer, value_.headers)
    writer.name("errorTrackingUrl")
    errorTrackingUrlAdapter.toJson(writer, value_.errorTrackingUrl)
    writer.endObject()
  }
}
