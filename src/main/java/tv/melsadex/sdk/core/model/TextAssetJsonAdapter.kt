/*
 * Converts TextAsset values to and from JSON objects keyed id, type, text,
 * visibilityCountDownSeconds and shouldEvaluateVisibility, using one Moshi adapter per field that
 * is obtained once when this adapter is built. fromJson reads keys in any order, collects each one
 * in a local variable, and only then builds the TextAsset. It either calls the constructor
 * directly or, when visibilityCountDownSeconds is absent, calls a reflective constructor that
 * applies TextAsset's own default. That constructor is cached in constructorRef. toJson writes all
 * five keys in a fixed order.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * Generated moshi adapter for [TextAsset] class
 */
@Suppress("DEPRECATION", "unused", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "LocalVariableName")
class TextAssetJsonAdapter(moshi: Moshi) : JsonAdapter<TextAsset>() {
    /**
     * The order of these names sets the indices 0 to 4 that selectName returns in fromJson, so
     * reordering them would send values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "text", "visibilityCountDownSeconds",
            "shouldEvaluateVisibility")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val typeAdapter: JsonAdapter<AssetType> = moshi.adapter(AssetType::class.java,
        emptySet(), "type")

    private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "text")

    /**
     * This uses the boxed Long class so that the adapter can carry a null count-down.
     */
    private val visibilityCountDownSecondsAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "visibilityCountDownSeconds")

    private val shouldEvaluateVisibilityAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "shouldEvaluateVisibility")

    /**
     * The field is volatile so that a constructor stored by one thread is seen by others. If two
     * threads race, both look up the same constructor and either result can be kept.
     */
    @Volatile
    private var constructorRef: Constructor<TextAsset>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "TextAsset" + ")"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TextAsset {
        var id: Int? = null
        var type: AssetType? = null
        var text: String? = null
        var visibilityCountDownSeconds: Long? = null
        var shouldEvaluateVisibility_: Boolean? = null
        // The mask starts with every bit set. Bit 3 (value 8) stands for
        // visibilityCountDownSeconds, the fourth constructor parameter, and a set bit asks the
        // constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known key in options, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                }
                1 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                }
                2 -> {
                    text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                        "text", reader)
                }
                3 -> {
                    visibilityCountDownSeconds = visibilityCountDownSecondsAdapter.fromJson(reader)
                    // 0xfffffff7 is -1 with bit 3 cleared, so this marks the count-down as
                    // supplied. An explicit JSON null also clears the bit, so null is passed on
                    // rather than the default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    shouldEvaluateVisibility_ = shouldEvaluateVisibilityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("shouldEvaluateVisibility",
                            "shouldEvaluateVisibility", reader)
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff7 only when visibilityCountDownSeconds was present, so no
        // default is needed and the plain constructor is enough.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters except defaulted params are provided, so invoke the constructor
            // directly without touching the DefaultConstructorMarker and reflective call overhead.
            return TextAsset(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                visibilityCountDownSeconds = visibilityCountDownSeconds,
                shouldEvaluateVisibility = shouldEvaluateVisibility_ ?: throw Util.missingProperty("shouldEvaluateVisibility", "shouldEvaluateVisibility", reader)
            )
        }
        // This path runs only when the count-down key was missing. The constructor takes the five
        // fields, then the mask, then a marker.
        val localConstructor: Constructor<TextAsset> = this.constructorRef
            ?: TextAsset::class.java.getDeclaredConstructor(Int::class.java,
                AssetType::class.java, String::class.java, Long::class.javaObjectType,
                Boolean::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Missing required keys still throw missingProperty here, before any object is built. The
        // trailing null fills the marker slot.
        return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            text ?: throw Util.missingProperty("text", "text", reader),
            visibilityCountDownSeconds,
            shouldEvaluateVisibility_ ?: throw Util.missingProperty("shouldEvaluateVisibility", "shouldEvaluateVisibility", reader),
            mask0, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: TextAsset?) {
        // Null is rejected rather than written. The message directs callers to nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        // This key is always written, even when the value is null.
        writer.name("visibilityCountDownSeconds")
        visibilityCountDownSecondsAdapter.toJson(writer, value.visibilityCountDownSeconds)
        writer.name("shouldEvaluateVisibility")
        shouldEvaluateVisibilityAdapter.toJson(writer, value.shouldEvaluateVisibility)
        writer.endObject()
    }
}
