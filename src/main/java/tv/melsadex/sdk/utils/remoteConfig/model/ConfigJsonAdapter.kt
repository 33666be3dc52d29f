/*
 * Reads and writes Config as a JSON object with keys libJSEndpoint, main and crashReporter,
 * handing each value to an adapter fetched from Moshi when this adapter is built. Unlike the
 * Collector adapter it never checks for nulls, so every key is optional.
 */
package tv.melsadex.sdk.utils.remoteConfig.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<Config>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("libJSEndpoint", "main", "crashReporter")
    private val libJSEndpointAdapter: JsonAdapter<LibJSEndpoint> = moshi.adapter(
        LibJSEndpoint::class.java,
        emptySet(), "libJSEndpoint"
    )

    /**
     * One InternalFeature adapter serves both main and crashReporter, since the two share a type.
     */
    private val featureAdapter: JsonAdapter<InternalFeature> = moshi.adapter(
        InternalFeature::class.java,
        emptySet(), "main"
    )

    override fun fromJson(reader: JsonReader): Config {
        reader.beginObject()
        var _libJSEndpoint: LibJSEndpoint? = null
        var _main: InternalFeature? = null
        var _crashReporter: InternalFeature? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key or explicit null leaves the local null, and the Config is built
                // with that null.
                0 -> _libJSEndpoint = libJSEndpointAdapter.fromJson(reader)
                1 -> _main = featureAdapter.fromJson(reader)
                2 -> _crashReporter = featureAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both name and value are skipped so the reader stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Config(
            libJSEndpoint = _libJSEndpoint,
            main = _main,
            crashReporter = _crashReporter
        )
    }

    override fun toJson(writer: JsonWriter, value: Config?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("libJSEndpoint")
        libJSEndpointAdapter.toJson(writer, value.libJSEndpoint)

        writer.name("main")
        featureAdapter.toJson(writer, value.main)

        writer.name("crashReporter")
        featureAdapter.toJson(writer, value.crashReporter)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Config)"
    }
}
