/*
 * Maps an application entry to and from a JSON object with three required string properties: name,
 * version and bundle. All three are read and written through one shared string adapter. Unknown
 * keys are skipped, and a JSON null for a known key fails at once. A key that never appears fails
 * only once the object has been closed.
 */
package tv.melsadex.sdk.utils.reporter.core.data.crash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import tv.melsadex.sdk.utils.reporter.core.data.crash.MelsadexCrashReport.Application

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "USELESS_CAST", "VariableNaming")
class MelsadexCrashReport_ApplicationJsonAdapter(moshi: Moshi) :
    JsonAdapter<Application>() {
    private val options = JsonReader.Options.of("name", "version", "bundle")

    /**
     * This adapter is labelled with the name field, but it serves all three properties.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun fromJson(reader: JsonReader): Application {
        var name: String? = null
        var version: String? = null
        var bundle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The indexes 0, 1 and 2 follow the order of options. Input such as
                // {"bundle":"b","name":"n","version":"v"} matches 2, 0, 1 and builds the same
                // result as any other key order.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
                1 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "version",
                    "version",
                    reader
                )
                2 -> bundle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bundle",
                    "bundle",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is still pending after selectName, so it is skipped
                    // before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null local here means the key never appeared, because a JSON null already threw inside
        // the loop.
        return Application(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            bundle = bundle ?: throw Util.missingProperty("bundle", "bundle", reader)
        )
    }

    /**
     * value_ must not be null, and the three keys are always written in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: Application?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("bundle")
        stringAdapter.toJson(writer, value_.bundle)
        writer.endObject()
    }

    /**
     * The capacity is 21 prefix characters plus 28 for the type name plus one closing parenthesis,
     * which gives 50.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("MelsadexCrashReport.Application")
            .append(')')
    }
}
