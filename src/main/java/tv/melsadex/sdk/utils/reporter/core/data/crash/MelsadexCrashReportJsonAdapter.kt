/*
 * Converts a crash report to and from one JSON object with four nested parts: device, application,
 * session and crash. Each part is read and written by its own adapter, which the Moshi instance
 * supplies once at construction. Reading accepts the keys in any order and ignores unknown ones,
 * and it checks that all four are present only after the closing brace. Writing always emits the
 * four keys in the same fixed order.
 */
package tv.melsadex.sdk.utils.reporter.core.data.crash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import tv.melsadex.sdk.utils.reporter.core.data.crash.MelsadexCrashReport.Application
import tv.melsadex.sdk.utils.reporter.core.data.crash.MelsadexCrashReport.Crash
import tv.melsadex.sdk.utils.reporter.core.data.crash.MelsadexCrashReport.Device
import tv.melsadex.sdk.utils.reporter.core.data.crash.MelsadexCrashReport.Session

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "USELESS_CAST", "VariableNaming")
class MelsadexCrashReportJsonAdapter(moshi: Moshi) : JsonAdapter<MelsadexCrashReport>() {
    /**
     * selectName returns each name's position in this list, so the when branches in fromJson must
     * keep this same order.
     */
    private val options = JsonReader.Options.of("device", "application", "session", "crash")

    private val deviceAdapter = moshi.adapter<Device>(Device::class.java, emptySet(), "device")

    private val applicationAdapter = moshi.adapter<Application>(
        Application::class.java,
        emptySet(),
        "application"
    )

    private val sessionAdapter = moshi.adapter<Session>(Session::class.java, emptySet(), "session")

    private val crashAdapter = moshi.adapter<Crash>(Crash::class.java, emptySet(), "crash")

    override fun fromJson(reader: JsonReader): MelsadexCrashReport {
        var device: Device? = null
        var application: Application? = null
        var session: Session? = null
        var crash: Crash? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds a JSON null fails here at once, while an absent
                // key fails only after the loop. A repeated key overwrites the earlier value.
                0 -> device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "device",
                    "device",
                    reader
                )
                1 -> application = applicationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("application", "application", reader)
                2 -> session = sessionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "session",
                    "session",
                    reader
                )
                3 -> crash = crashAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "crash",
                    "crash",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it cannot match, so both the name and its
                    // value are skipped to leave the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing parts are checked in argument order, so an object that lacks both device and
        // crash reports device.
        return MelsadexCrashReport(
            device = device ?: throw Util.missingProperty("device", "device", reader),
            application = application
                ?: throw Util.missingProperty("application", "application", reader),
            session = session ?: throw Util.missingProperty("session", "session", reader),
            crash = crash ?: throw Util.missingProperty("crash", "crash", reader)
        )
    }

    /**
     * A null report is rejected rather than written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MelsadexCrashReport?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device")
        deviceAdapter.toJson(writer, value_.device)
        writer.name("application")
        applicationAdapter.toJson(writer, value_.application)
        writer.name("session")
        sessionAdapter.toJson(writer, value_.session)
        writer.name("crash")
        crashAdapter.toJson(writer, value_.crash)
        writer.endObject()
    }

    /**
     * The capacity 38 is the exact length of the built text: a 21-character prefix, the
     * 16-character type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MelsadexCrashReport").append(')')
    }
}
