/*
 * Moshi adapter that reads and writes DisabledOS as a JSON object holding one "and" string array.
 * fromJson records in a bitmask whether the key appeared. It then builds the object through either
 * the plain constructor or the Kotlin defaults constructor, whose reflective lookup is cached in a
 * volatile field.
 */
package tv.melsadex.sdk.utils.remoteConfig.circuitBreaker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress(
    names =
        arrayOf(
            "UncheckedCast",
            "RedundantVisibilityModifier",
            "DEPRECATION",
            "unused",
            "DEPRECATION_ERROR",
        ),
)
class DisabledOSJsonAdapter(moshi: Moshi) : JsonAdapter<DisabledOS>() {
    private val options: JsonReader.Options = JsonReader.Options.of("and")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java,
        ),
        emptySet(),
        "and",
    )

    @Volatile
    private var constructorRef: Constructor<DisabledOS>? = null

    /**
     * Capacity 32 equals the length of GeneratedJsonAdapter(DisabledOS).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DisabledOS").append(')')
    }

    override fun fromJson(reader: JsonReader): DisabledOS {
        var disabledOsList: List<String>? = null
        // bit 0 is cleared once "and" has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys other than "and" get index -1, and their values are skipped whole, nested
            // content included.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for "and" throws instead of using the default, and a duplicated
                    // key keeps only the last list read.
                    disabledOsList =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("and", "and", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -2. Clearing bit 0 of -1 gives -2, which signals that every field was read
        // and no default is needed.
        return if (mask0 == 0xfffffffe.toInt()) {
            DisabledOS(disabledOsList as List<String>)
        } else {
            // When "and" is absent, the mask stays -1, so the defaults constructor substitutes the
            // empty ArrayList. The trailing null fills the marker parameter.
            val localConstructor: Constructor<DisabledOS> =
                this.constructorRef ?: DisabledOS::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                disabledOsList,
                mask0,
                null,
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: DisabledOS?,
    ) {
        writer.run {
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            beginObject()
            writer.name("and")
            // Writes {"and":[...]} in this order, including an empty array, so fromJson can read
            // it back.
            listOfStringAdapter.toJson(writer, value_.and)
            endObject()
        }
    }
}
