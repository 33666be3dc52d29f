/*
 * Moshi adapter that reads and writes DisabledApp as a JSON object holding one "and" string array.
 * fromJson tracks in a bitmask whether the key appeared. It then calls either the plain
 * constructor or the Kotlin defaults constructor, whose reflective lookup is cached in a volatile
 * field.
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
class DisabledAppJsonAdapter(moshi: Moshi) : JsonAdapter<DisabledApp>() {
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
    private var constructorRef: Constructor<DisabledApp>? = null

    /**
     * Capacity 33 equals the length of GeneratedJsonAdapter(DisabledApp), so the builder never has
     * to grow.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("DisabledApp").append(')')
    }

    override fun fromJson(reader: JsonReader): DisabledApp {
        var disabledApps: List<String>? = null
        // bit 0 is cleared once "and" has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key; that value
            // is skipped, so extra fields are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails here instead of falling back to the default, and
                    // a repeated key overwrites the earlier list.
                    disabledApps =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("and", "and", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -2. Reading "and" turns -1 into -2, so the key was present and the plain
        // constructor runs.
        return if (mask0 == 0xfffffffe.toInt()) {
            DisabledApp(disabledApps as List<String>)
        } else {
            // When the key is missing, the mask stays -1, which tells the defaults constructor to
            // use the empty ArrayList. The trailing null fills the marker parameter.
            val localConstructor: Constructor<DisabledApp> =
                this.constructorRef ?: DisabledApp::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                disabledApps,
                mask0,
                null,
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: DisabledApp?,
    ) {
        writer.run {
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            beginObject()
            writer.name("and")
            // The output is always {"and":[...]}, even for an empty list, so fromJson reads it
            // back unchanged.
            listOfStringAdapter.toJson(writer, value_.and)
            endObject()
        }
    }
}
