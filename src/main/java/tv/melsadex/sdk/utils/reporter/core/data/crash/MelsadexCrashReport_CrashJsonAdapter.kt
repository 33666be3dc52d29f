/*
 * Converts crash details to and from a JSON object with seven required properties. These are a
 * nested exception, an array of call-stack strings, a timestamp, an orientation, a background flag
 * and two available-space figures. Each key's index in options picks the adapter that reads its
 * value. These adapters are fetched from Moshi once at construction, and the three Long properties
 * share one of them. Parsing accepts keys in any order, skips unknown ones, and then checks after
 * the closing brace that all seven were seen. Writing emits every property in the order of the
 * options list.
 */
package tv.melsadex.sdk.utils.reporter.core.data.crash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import tv.melsadex.sdk.utils.reporter.core.data.crash.MelsadexCrashReport.Crash
import tv.melsadex.sdk.utils.reporter.core.data.crash.MelsadexCrashReport.Crash.CrashException

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "USELESS_CAST", "VariableNaming")
class MelsadexCrashReport_CrashJsonAdapter(moshi: Moshi) :
    JsonAdapter<Crash>() {
    /**
     * Each name's position here is the when branch number in fromJson, from 0 to 6. Inserting a
     * name shifts every later branch, so the list and the branches must change together.
     */
    private val options = JsonReader.Options.of(
        "exception",
        "callStack",
        "crashTimeStamp",
        "deviceOrientation",
        "isBackground",
        "availableMemorySpace",
        "availableDiskSpace"
    )

    private val crashExceptionAdapter = moshi.adapter<CrashException>(
        CrashException::class.java,
        emptySet(),
        "exception"
    )

    /**
     * Types.arrayOf builds the array type, so the call stack maps between a JSON array of strings
     * and an Array<String>.
     */
    private val callStackAdapter = moshi.adapter<Array<String>>(
        Types.arrayOf(String::class.java),
        emptySet(),
        "callStack"
    )

    /**
     * This adapter is labelled crashTimeStamp, but it also converts availableMemorySpace and
     * availableDiskSpace.
     */
    private val longAdapter = moshi.adapter<Long>(
        Long::class.java,
        emptySet(),
        "crashTimeStamp"
    )

    /**
     * Only deviceOrientation uses this adapter, and only isBackground uses the Boolean adapter
     * below.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "deviceOrientation"
    )

    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "isBackground"
    )

    override fun fromJson(reader: JsonReader): Crash {
        // Every local starts as null, so after the loop a null means the key never appeared.
        var exception: CrashException? = null
        var callStack: Array<String>? = null
        var crashTimeStamp: Long? = null
        var deviceOrientation: Int? = null
        var isBackground: Boolean? = null
        var availableMemorySpace: Long? = null
        var availableDiskSpace: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A known key holding JSON null throws here, naming that property, before the rest
                // of the object is read.
                0 -> exception = crashExceptionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "exception",
                        "exception",
                        reader
                    )
                1 -> callStack = callStackAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "callStack",
                    "callStack",
                    reader
                )
                2 -> crashTimeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "crashTimeStamp",
                    "crashTimeStamp",
                    reader
                )
                3 -> deviceOrientation = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deviceOrientation",
                    "deviceOrientation",
                    reader
                )
                4 -> isBackground = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isBackground",
                    "isBackground",
                    reader
                )
                // If availableMemorySpace appears twice, the later value replaces the earlier one,
                // because duplicate keys are never rejected.
                5 -> availableMemorySpace = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "availableMemorySpace",
                        "availableMemorySpace",
                        reader
                    )
                6 -> availableDiskSpace = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "availableDiskSpace",
                    "availableDiskSpace",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name has not been consumed yet, so it is skipped first and its
                    // value second. Any nested object or array in that value is skipped whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent properties are checked in argument order. For example, an object holding only
        // exception and callStack fails on crashTimeStamp first.
        return Crash(
            exception = exception
                ?: throw Util.missingProperty("exception", "exception", reader),
            callStack = callStack
                ?: throw Util.missingProperty("callStack", "callStack", reader),
            crashTimeStamp = crashTimeStamp
                ?: throw Util.missingProperty("crashTimeStamp", "crashTimeStamp", reader),
            deviceOrientation = deviceOrientation
                ?: throw Util.missingProperty("deviceOrientation", "deviceOrientation", reader),
            isBackground = isBackground
                ?: throw Util.missingProperty("isBackground", "isBackground", reader),
            availableMemorySpace = availableMemorySpace
                ?: throw Util.missingProperty(
                    "availableMemorySpace",
                    "availableMemorySpace",
                    reader
                ),
            availableDiskSpace = availableDiskSpace
                ?: throw Util.missingProperty("availableDiskSpace", "availableDiskSpace", reader)
        )
    }

    /**
     * A null Crash is rejected instead of being written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Crash?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in options order, with callStack written as a JSON array between
        // exception and crashTimeStamp.
        writer.beginObject()
        writer.name("exception")
        crashExceptionAdapter.toJson(writer, value_.exception)
        writer.name("callStack")
        callStackAdapter.toJson(writer, value_.callStack)
        writer.name("crashTimeStamp")
        longAdapter.toJson(writer, value_.crashTimeStamp)
        writer.name("deviceOrientation")
        intAdapter.toJson(writer, value_.deviceOrientation)
        writer.name("isBackground")
        booleanAdapter.toJson(writer, value_.isBackground)
        writer.name("availableMemorySpace")
        longAdapter.toJson(writer, value_.availableMemorySpace)
        writer.name("availableDiskSpace")
        longAdapter.toJson(writer, value_.availableDiskSpace)
        writer.endObject()
    }

    /**
     * The capacity is 21 prefix characters plus 22 for the type name plus one parenthesis, which
     * gives 44.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("MelsadexCrashReport.Crash").append(')')
    }
}
