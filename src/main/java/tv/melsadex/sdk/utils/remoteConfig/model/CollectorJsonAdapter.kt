/*
 * Converts Collector to and from a JSON object with keys endpoint and sampling, using a String and
 * a Double adapter taken from Moshi when this adapter is built. Reading fills two locals in any
 * key order and builds the Collector only after the object closes, so both keys are required.
 */
package tv.melsadex.sdk.utils.remoteConfig.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CollectorJsonAdapter(moshi: Moshi) : JsonAdapter<Collector>() {
    /**
     * Positions here match the when branches in fromJson: endpoint gives 0, sampling gives 1 and
     * any other key gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("endpoint", "sampling")
    private val urlAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "url"
    )
    private val samplingAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "sampling")

    override fun fromJson(reader: JsonReader): Collector {
        reader.beginObject()
        var _endpoint: String? = null
        var _sampling: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value fails at once, and a repeated key overwrites the earlier
                // value.
                0 -> _endpoint = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url",
                    "endpoint",
                    reader
                )
                1 -> _sampling = samplingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sampling", "sampling", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, which throws missingProperty naming both the
        // property and the JSON key.
        return Collector(
            url = _endpoint ?: throw Util.missingProperty("url", "endpoint",reader) ,
            sampling = _sampling ?: throw Util.missingProperty("sampling", "sampling", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Collector?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endpoint")
        urlAdapter.toJson(writer, value.url)
        writer.name("sampling")
        samplingAdapter.toJson(writer, value.sampling)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Collector)"
    }
}
