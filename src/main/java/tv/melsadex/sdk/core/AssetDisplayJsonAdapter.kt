/*
 * Moshi adapter that converts AssetDisplay to and from a JSON object with three required integer
 * fields.
 */
package tv.melsadex.sdk.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AssetDisplayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssetDisplay>() {
    /**
     * The name order must match the selectName indexes 0, 1 and 2 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("visibility", "width", "height"
    )

    /**
     * One non-null Int adapter serves all three fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "visibility")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): AssetDisplay {
        var visibility: Int? = null
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails immediately, because the primitive adapter may
                // return null but the field requires a number.
                0 -> visibility = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visibility", "visibility", reader)
                1 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // After the object closes, any field never seen throws missingProperty. A JSON object with
        // only width and height fails on visibility.
        return AssetDisplay(
                visibility = visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
                width = width ?: throw Util.missingProperty("width", "width", reader),
                height = height ?: throw Util.missingProperty("height", "height", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: AssetDisplay?) {
        // Null values are rejected here, and nullSafe() is needed to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("visibility")
        intAdapter.toJson(writer, value.visibility)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("AssetDisplay").append(')')
    }
}
