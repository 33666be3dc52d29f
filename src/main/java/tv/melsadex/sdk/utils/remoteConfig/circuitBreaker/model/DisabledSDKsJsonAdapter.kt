/*
 * Moshi adapter that reads and writes DisabledSDKs as a JSON object holding one "and" string
 * array. fromJson records in a bitmask whether that key appeared. It then picks the plain
 * constructor or the Kotlin defaults constructor, whose reflective lookup is cached in a volatile
 * field shared by later calls.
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
class DisabledSDKsJsonAdapter(moshi: Moshi) : JsonAdapter<DisabledSDKs>() {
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
    private var constructorRef: Constructor<DisabledSDKs>? = null

    /**
     * Capacity 34 equals the length of GeneratedJsonAdapter(DisabledSDKs).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DisabledSDKs").append(')')
    }

    override fun fromJson(reader: JsonReader): DisabledSDKs {
        var disabledSdks: List<String>? = null
        // bit 0 is cleared once "and" has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1, and both its name and its value are skipped, so extra
            // fields do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null array throws here rather than becoming empty, and when
                    // "and" repeats, the last list wins.
                    disabledSdks =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("and", "and", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -2. After "and" is read, the mask goes from -1 to -2, so the plain
        // constructor receives the parsed list.
        return if (mask0 == 0xfffffffe.toInt()) {
            DisabledSDKs(disabledSdks as List<String>)
        } else {
            // When "and" is missing, the mask stays -1 and the defaults constructor supplies the
            // empty ArrayList. The cached constructor spares later calls the reflective lookup.
            val localConstructor: Constructor<DisabledSDKs> =
                this.constructorRef ?: DisabledSDKs::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                disabledSdks,
                mask0,
                null,
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: DisabledSDKs?,
    ) {
        writer.run {
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            beginObject()
            writer.name("and")
            // The list is always written, even when empty, giving {"and":[]} rather than omitting
            // the key.
            listOfStringAdapter.toJson(writer, value_.and)
            endObject()
        }
    }
}
