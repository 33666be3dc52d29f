/*
 * Converts a device description to and from a JSON object with seven keys: locale, os,
 * totalDiskSpace, model, brand, screenSize and totalMemorySpace. Each field goes through an
 * adapter resolved once from the given Moshi. The os and screenSize values are read and written as
 * nested values by whatever adapters Moshi supplies for their types. fromJson collects the keys in
 * any order and builds the device only after the closing brace, rejecting null or missing fields.
 * toJson writes all seven keys in a fixed order.
 */
package tv.melsadex.sdk.utils.reporter.core.data.crash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MelsadexCrashReport_DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<MelsadexCrashReport.Device>() {
    /**
     * The index of each key is what selectName returns and what the when in fromJson matches on,
     * so this list and the branch numbers must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("locale", "os", "totalDiskSpace", "model",
            "brand", "screenSize", "totalMemorySpace")

    /**
     * This one String adapter serves locale, model and brand, because they share a type and have
     * no qualifiers. In the same way, longAdapter below serves both totalDiskSpace and
     * totalMemorySpace.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "locale")

    private val osAdapter: JsonAdapter<MelsadexCrashReport.Device.OS> =
            moshi.adapter(MelsadexCrashReport.Device.OS::class.java, emptySet(), "os")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "totalDiskSpace")

    private val screenSizeAdapter: JsonAdapter<ScreenSize> = moshi.adapter(ScreenSize::class.java,
            emptySet(), "screenSize")

    override fun fromJson(reader: JsonReader): MelsadexCrashReport.Device {
        var locale: String? = null
        var os: MelsadexCrashReport.Device.OS? = null
        var totalDiskSpace: Long? = null
        var model: String? = null
        var brand: String? = null
        var screenSize: ScreenSize? = null
        var totalMemorySpace: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // All seven fields are required and non-null, so each branch throws unexpectedNull
            // when the JSON holds an explicit null.
            when (reader.selectName(options)) {
                0 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale",
                        "locale", reader)
                1 -> os = osAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "os", reader)
                2 ->
                    totalDiskSpace = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "totalDiskSpace", "totalDiskSpace", reader)
                3 -> model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model",
                        reader)
                4 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand",
                        "brand", reader)
                5 ->
                    screenSize = screenSizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "screenSize", "screenSize", reader)
                6 ->
                    totalMemorySpace = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "totalMemorySpace", "totalMemorySpace", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue drop the unmatched key and its entire value, nested
                    // containers included, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field still null here was absent from the object. missingProperty throws for the first
        // such field in the order the arguments are written, starting with locale.
        return MelsadexCrashReport.Device(
                locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
                os = os ?: throw Util.missingProperty("os", "os", reader),
                totalDiskSpace = totalDiskSpace ?: throw Util.missingProperty("totalDiskSpace",
                        "totalDiskSpace", reader),
                model = model ?: throw Util.missingProperty("model", "model", reader),
                brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
                screenSize = screenSize ?: throw Util.missingProperty("screenSize", "screenSize",
                        reader),
                totalMemorySpace = totalMemorySpace ?: throw Util.missingProperty("totalMemorySpace",
                        "totalMemorySpace", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MelsadexCrashReport.Device?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("os")
        osAdapter.toJson(writer, value_.os)
        writer.name("totalDiskSpace")
        longAdapter.toJson(writer, value_.totalDiskSpace)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("screenSize")
        screenSizeAdapter.toJson(writer, value_.screenSize)
        writer.name("totalMemorySpace")
        longAdapter.toJson(writer, value_.totalMemorySpace)
        writer.endObject()
    }

    /**
     * The capacity of 45 is the exact length of the result: a 21-character prefix, a 23-character
     * type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("MelsadexCrashReport.Device").append(')')
        }
}
