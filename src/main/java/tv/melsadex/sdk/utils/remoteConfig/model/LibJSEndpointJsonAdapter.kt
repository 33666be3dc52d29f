/*
 * Converts LibJSEndpoint to and from a JSON object whose only known property is "zip", using
 * Moshi's streaming reader and writer. Reading matches each name against a prebuilt options table
 * and passes the value to a nullable String adapter. Writing always emits "zip", even when its
 * value is null.
 */
package tv.melsadex.sdk.utils.remoteConfig.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LibJSEndpointJsonAdapter(moshi: Moshi) :
    JsonAdapter<LibJSEndpoint>() {

    private val options: JsonReader.Options = JsonReader.Options.of("zip")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "zip")

    override fun fromJson(reader: JsonReader): LibJSEndpoint {
        reader.beginObject()

        var zip: String? = null
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, here 0 for "zip", or -1 for any
            // other name. When "zip" is missing the result holds null.
            when (reader.selectName(options)) {
                0 -> zip = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be skipped so that the reader stays on the
                    // next name; an object like {"zip":"a","x":[1]} yields zip "a".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return LibJSEndpoint(zip)
    }

    override fun toJson(writer: JsonWriter, value_: LibJSEndpoint?) {
        // A null object is rejected rather than written as JSON null; callers that need null go
        // through the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("zip")
        nullableStringAdapter.toJson(writer, value_.zip)

        writer.endObject()
    }

    override fun toString(): String = StringBuilder(35)
        .append("GeneratedJsonAdapter(")
        .append("LibJSEndpoint")
        .append(')')
        .toString()
}
