/*
 * Reads and writes a StudioSlotBounds.SlotBounds as a JSON object of eight integer fields with
 * Moshi. fromJson walks the object once, storing each recognised value and clearing that field's
 * bit in a mask. When every bit is cleared it calls the constructor directly; otherwise it calls
 * Kotlin's default-argument constructor through reflection, which it looks up once and caches in
 * constructorRef. toJson always writes all eight fields in one fixed order, so its own output
 * reads back through the direct path.
 */
package tv.melsadex.sdk.core.components.player.adplayer.studio

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class StudioSlotBounds_SlotBoundsJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<StudioSlotBounds.SlotBounds>() {
    /**
     * The position of each name here is the index selectName returns, so it must match the branch
     * numbers in fromJson and the bit each branch clears.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("left", "top", "right", "bottom",
            "viewportHeight", "viewportWidth", "width", "height")

    /**
     * One Int adapter, requested once from moshi, serves all eight fields.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> = moshi.adapter<kotlin.Int>(Int::class.java, emptySet(),
        "left")

    /**
     * Volatile makes a constructor stored by one thread visible to others, and two threads racing
     * here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<StudioSlotBounds.SlotBounds>? = null

    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("StudioSlotBounds.SlotBounds").append(')') }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): StudioSlotBounds.SlotBounds {
        var left: kotlin.Int = 0
        var top: kotlin.Int = 0
        var right: kotlin.Int = 0
        var bottom: kotlin.Int = 0
        var viewportHeight: kotlin.Int = 0
        var viewportWidth: kotlin.Int = 0
        var width: kotlin.Int = 0
        var height: kotlin.Int = 0
        // Bit i stands for the field at options index i and stays set while that field is absent;
        // starting from -1, all 32 bits are set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
              // Each branch stores the value and clears its own bit, here bit 0; a repeated key
              // overwrites the earlier value and clears the same bit again, and a JSON null for
              // any field throws instead.
              left = this.intAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("left", "left", reader)
              mask0 = mask0 and 0xfffffffe.toInt()
            }
                1 -> {
              top = this.intAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("top", "top", reader)
              mask0 = mask0 and 0xfffffffd.toInt()
            }
                2 -> {
              right = this.intAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("right", "right", reader)
              mask0 = mask0 and 0xfffffffb.toInt()
            }
                3 -> {
              bottom = this.intAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("bottom", "bottom", reader)
              mask0 = mask0 and 0xfffffff7.toInt()
            }
                4 -> {
              viewportHeight = this.intAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("viewportHeight",
                                "viewportHeight", reader)
              mask0 = mask0 and 0xffffffef.toInt()
            }
                5 -> {
              viewportWidth = this.intAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("viewportWidth",
                                "viewportWidth", reader)
              mask0 = mask0 and 0xffffffdf.toInt()
            }
                6 -> {
              width = this.intAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("width", "width", reader)
              mask0 = mask0 and 0xffffffbf.toInt()
            }
                7 -> {
              height = this.intAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("height", "height", reader)
              mask0 = mask0 and 0xffffff7f.toInt()
            }
                -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
            }
        }
        reader.endObject()
        // Only the eight low bits are ever cleared, so reading every field leaves exactly
        // 0xffffff00. Example: if "bottom" is missing, bit 3 stays set, mask0 is 0xffffff08, and
        // the reflective path runs.
        if (mask0 == 0xffffff00.toInt()) {
      // All parameters were read, call the constructor directly
            return StudioSlotBounds.SlotBounds(
                left = left,
                top = top,
                right = right,
                bottom = bottom,
                width = width,
                height = height,
                viewportHeight = viewportHeight,
                viewportWidth = viewportWidth
            )
        }

        // Reflective constructor call
        val localConstructor: Constructor<StudioSlotBounds.SlotBounds> = this.constructorRef ?:
                StudioSlotBounds.SlotBounds::class.java.getDeclaredConstructor(Int::class.java,
                        Int::class.java, Int::class.java, Int::class.java, Int::class.java,
                        Int::class.java, Int::class.java, Int::class.java, Int::class.javaPrimitiveType,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The lookup runs only on the first call that misses a field; later calls
                    // reuse the stored constructor.
                    this.constructorRef = it }
        // Arguments go in the constructor's declared parameter order, unlike the named call above,
        // then mask0, so every parameter whose bit is still set takes its declared default instead
        // of the local 0, and finally a null marker.
        return localConstructor.newInstance(
            left,
            top,
            right,
            bottom,
            viewportHeight,
            viewportWidth,
            width,
            height,
            mask0,
            /* DefaultConstructorMarker */ null)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: StudioSlotBounds.SlotBounds?) {
        // A null value is rejected; callers that must write null wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, in the same order as options, so the output always has all eight
        // keys.
        writer.beginObject()
        writer.name("left")
        this.intAdapter.toJson(writer, value_.left)
        writer.name("top")
        this.intAdapter.toJson(writer, value_.top)
        writer.name("right")
        this.intAdapter.toJson(writer, value_.right)
        writer.name("bottom")
        this.intAdapter.toJson(writer, value_.bottom)
        writer.name("viewportHeight")
        this.intAdapter.toJson(writer, value_.viewportHeight)
        writer.name("viewportWidth")
        this.intAdapter.toJson(writer, value_.viewportWidth)
        writer.name("width")
        this.intAdapter.toJson(writer, value_.width)
        writer.name("height")
        this.intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }
}
