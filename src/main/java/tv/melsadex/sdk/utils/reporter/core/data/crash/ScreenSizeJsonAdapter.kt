/*
 * Reads and writes ScreenSize as a JSON object with integer height, width and dpi fields, using
 * one shared Int adapter for all three. fromJson scans the keys into nullable locals and builds
 * the object only after the whole JSON object is consumed, so any missing field is reported at the
 * end. toJson writes the three fields in a fixed order and refuses a null value.
 */
package tv.melsadex.sdk.utils.reporter.core.data.crash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScreenSizeJsonAdapter(moshi: Moshi) : JsonAdapter<ScreenSize>() {
    /**
     * selectName returns an index into this list, so the order here must match the when branches
     * in fromJson: 0 is height, 1 is width, 2 is dpi.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "height",
        "width",
        "dpi"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "height")

    override fun fromJson(reader: JsonReader): ScreenSize {
        var height: Int? = null
        var width: Int? = null
        var dpi: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins. An explicit JSON
            // null throws unexpectedNull rather than counting as missing.
            when (reader.selectName(options)) {
                0 -> height = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("height",
                    "height", reader)
                1 -> width = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("width", "width",
                    reader)
                2 -> dpi = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dpi", "dpi",
                    reader)
                -1 -> {
                    // An unknown name gives -1 and is skipped along with its value, so extra
                    // fields in the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that was never seen is still null here and raises missingProperty; for example,
        // {"height":1920,"width":1080} fails on dpi.
        return ScreenSize(
            height = height ?: throw Util.missingProperty("height",
            "height", reader),
            width = width ?: throw Util.missingProperty("width", "width",
            reader),
            dpi = dpi ?: throw Util.missingProperty("dpi", "dpi", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScreenSize?) {
        // Null is rejected outright; a caller that must write null has to wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("dpi")
        intAdapter.toJson(writer, value_.dpi)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ScreenSize").append(')')
    }
}
