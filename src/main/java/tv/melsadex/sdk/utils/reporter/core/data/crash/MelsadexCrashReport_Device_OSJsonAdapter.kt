/*
 * Converts an operating system description to and from a JSON object with two required string
 * keys, name and version, which share one String adapter. Unknown keys are skipped. An explicit
 * null fails at once, and a missing key fails once the object is closed. Writing always emits name
 * and then version.
 */
package tv.melsadex.sdk.utils.reporter.core.data.crash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MelsadexCrashReport_Device_OSJsonAdapter(moshi: Moshi) :
        JsonAdapter<MelsadexCrashReport.Device.OS>() {
    /**
     * selectName returns 0 for name and 1 for version, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "version")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun fromJson(reader: JsonReader): MelsadexCrashReport.Device.OS {
        var name: String? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                1 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run only after endObject, so a missing key is reported after the whole
        // object has been consumed.
        return MelsadexCrashReport.Device.OS(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MelsadexCrashReport.Device.OS?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    /**
     * The capacity of 48 is the exact length of the result: 21 + 26 + 1 characters.
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("MelsadexCrashReport.Device.OS").append(')')
        }
}
