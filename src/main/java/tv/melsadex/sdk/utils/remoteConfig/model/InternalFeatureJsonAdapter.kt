/*
 * Reads and writes InternalFeature as a JSON object with keys collector, disabledApp, disabledSDKs
 * and disabledOS. A nested adapter per field is fetched from Moshi once, when this adapter is
 * built, and reused for every call. Reading loops over keys in any order, storing each into a
 * local, and builds the result only after the object closes.
 */
package tv.melsadex.sdk.utils.remoteConfig.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import tv.melsadex.sdk.utils.remoteConfig.circuitBreaker.model.DisabledApp
import tv.melsadex.sdk.utils.remoteConfig.circuitBreaker.model.DisabledOS
import tv.melsadex.sdk.utils.remoteConfig.circuitBreaker.model.DisabledSDKs

class InternalFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<InternalFeature>() {
    /**
     * Key positions must line up with the when branches in fromJson: collector is 0 through
     * disabledOS at 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("collector","disabledApp","disabledSDKs","disabledOS")
    private val collectorAdapter : JsonAdapter<Collector> = moshi.adapter(
        Collector::class.java,
        emptySet(), "collector")
    private val disabledAppAdapter : JsonAdapter<DisabledApp> = moshi.adapter(
        DisabledApp::class.java,
        emptySet(), "disabledApp")
    private val disabledSDKsAdapter : JsonAdapter<DisabledSDKs> = moshi.adapter(
        DisabledSDKs::class.java,
        emptySet(), "disabledSDKs")
    private val disabledOSAdapter : JsonAdapter<DisabledOS> = moshi.adapter(
        DisabledOS::class.java,
        emptySet(), "disabledOS")

    override fun fromJson(reader: JsonReader): InternalFeature {
        reader.beginObject()
        var _collector : Collector? = null
        var _disabledApp : DisabledApp? = null
        var _disabledSDKs : DisabledSDKs? = null
        var _disabledOS : DisabledOS? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null checks here: a field whose key is absent or null stays null in the
                // result, and a repeated key keeps its last value.
                0 -> _collector = collectorAdapter.fromJson(reader)
                1 -> _disabledApp = disabledAppAdapter.fromJson(reader)
                2 -> _disabledSDKs = disabledSDKsAdapter.fromJson(reader)
                3 -> _disabledOS = disabledOSAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value too keeps the reader in step, so extra keys in the
                    // payload are ignored rather than failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InternalFeature(
            collector = _collector,
            disabledApp = _disabledApp,
            disabledSDKs = _disabledSDKs,
            disabledOS = _disabledOS
        )
    }

    override fun toJson(writer: JsonWriter, value: InternalFeature?) {
        if (value == null) {
            // A null top-level value is refused; only the fields inside may be null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("collector")
        collectorAdapter.toJson(writer, value.collector)
        writer.name("disabledApp")
        disabledAppAdapter.toJson(writer, value.disabledApp)
        writer.name("disabledSDKs")
        disabledSDKsAdapter.toJson(writer, value.disabledSDKs)
        writer.name("disabledOS")
        disabledOSAdapter.toJson(writer, value.disabledOS)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(InternalFeature)"
    }
}
