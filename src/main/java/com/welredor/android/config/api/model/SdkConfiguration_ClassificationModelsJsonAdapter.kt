/*
 * Converts SdkConfiguration.ClassificationModels to and from a JSON object with keys is_enabled
 * and debounce_ms. While reading, a bitmask records which keys appeared. If both did, the primary
 * constructor is called. Otherwise the Kotlin defaults constructor is looked up by reflection,
 * cached, and given the mask so that absent properties take their declared defaults. An explicit
 * null throws instead of falling back to a default.
 */
package com.welredor.android.config.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SdkConfiguration_ClassificationModelsJsonAdapter(moshi: Moshi) : JsonAdapter<SdkConfiguration.ClassificationModels>() {
  /**
   * Cached reflective constructor. It is volatile so a lookup made by one thread is seen by
   * others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SdkConfiguration.ClassificationModels>? = null

  /**
   * Key order sets the indices selectName returns: 0 is is_enabled and 1 is debounce_ms.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_enabled", "debounce_ms")

  private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isEnabled")

  private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "debounceMs")

  override fun toString(): String = buildString(59) {
    append("GeneratedJsonAdapter(").append("SdkConfiguration.ClassificationModels").append(')')
  }

  override fun fromJson(reader: JsonReader): SdkConfiguration.ClassificationModels {
    // These placeholders are passed to the defaults constructor, which replaces any property whose
    // mask bit is still set.
    var isEnabled: Boolean = false
    var debounceMs: Long = 0L
    // Bit n is cleared once the n-th property has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
              "is_enabled", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          debounceMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("debounceMs",
              "debounce_ms", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties present: call the primary constructor directly.
    if (mask0 == -4) {
      return SdkConfiguration.ClassificationModels(
          isEnabled = isEnabled,
          debounceMs = debounceMs
      )
    }
    // Otherwise use the synthetic defaults constructor so missing properties keep their defaults.
    val localConstructor = this.constructorRef
        ?: SdkConfiguration.ClassificationModels::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker parameter.
    return localConstructor.newInstance(isEnabled, debounceMs, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: SdkConfiguration.ClassificationModels?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_enabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("debounce_ms")
    longAdapter.toJson(writer, value_.debounceMs)
    writer.endObject()
  }
}
