/*
 * Converts a crash exception record to and from a JSON object keyed reason, name, fileName, method
 * and line. The adapters are taken from the given Moshi once, at construction, and every read and
 * write reuses them. Reading accepts the keys in any order and builds the record only after the
 * closing brace. Writing always emits all five keys in a fixed order.
 */
package tv.melsadex.sdk.utils.reporter.core.data.crash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MelsadexCrashReport_Crash_CrashExceptionJsonAdapter(moshi: Moshi) : JsonAdapter<MelsadexCrashReport.Crash.CrashException>() {
    /**
     * The position of each key here is the index that selectName returns and that the when
     * branches in fromJson match on. Reordering or inserting keys means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reason", "name", "fileName", "method", "line")

    private val reasonAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "reason")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val lineAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "line")

    override fun fromJson(reader: JsonReader): MelsadexCrashReport.Crash.CrashException {
        var reason: String? = null
        var name: String? = null
        var fileName: String? = null
        var method: String? = null
        var line: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // reason is the only field read without a null check, so both an explicit JSON
                // null and an absent key give a null reason.
                0 -> reason = reasonAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName",
                        "fileName", reader)
                3 -> method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method",
                        "method", reader)
                4 -> line = lineAdapter.fromJson(reader) ?: throw Util.unexpectedNull("line", "line",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field still null at this point never appeared in the object, so
        // missingProperty throws and names it. A key that was present but null already failed
        // inside the loop through unexpectedNull.
        return MelsadexCrashReport.Crash.CrashException(
            reason = reason,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            fileName = fileName ?: throw Util.missingProperty("fileName", "fileName", reader),
            method = method ?: throw Util.missingProperty("method", "method", reader),
            line = line ?: throw Util.missingProperty("line", "line", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MelsadexCrashReport.Crash.CrashException?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        reasonAdapter.toJson(writer, value_.reason)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("fileName")
        stringAdapter.toJson(writer, value_.fileName)
        writer.name("method")
        stringAdapter.toJson(writer, value_.method)
        writer.name("line")
        lineAdapter.toJson(writer, value_.line)
        writer.endObject()
    }

    /**
     * The capacity of 59 is the exact length of the result: a 21-character prefix, a 37-character
     * type name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(59) {
            append("GeneratedJsonAdapter(").append("MelsadexCrashReport.Crash.CrashException")
                .append(')')
        }
}
