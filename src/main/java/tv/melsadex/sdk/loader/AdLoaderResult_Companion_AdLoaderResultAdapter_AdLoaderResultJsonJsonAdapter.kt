/*
 * Reads and writes AdLoaderResultJson with Moshi's streaming JsonReader and JsonWriter. One
 * nullable String adapter handles both ad and error, and the tracking field uses the AdSlotVisible
 * adapter from the same Moshi instance. fromJson matches each key to its index in options and
 * gathers values into locals. It checks required fields only after the object is fully read, then
 * builds the data class. toJson writes the three keys in a fixed order.
 */
package tv.melsadex.sdk.loader

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import tv.melsadex.sdk.loader.AdLoaderResult.Companion.AdLoaderResultAdapter.AdLoaderResultJson

class AdLoaderResult_Companion_AdLoaderResultAdapter_AdLoaderResultJsonJsonAdapter(moshi: Moshi) : JsonAdapter<AdLoaderResultJson>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is ad, 1 is error, 2 is
     * adSlotVisibleTracking.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ad", "error", "adSlotVisibleTracking")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ad")
    private val adSlotVisibleAdapter: JsonAdapter<AdSlotVisible> = moshi.adapter(AdSlotVisible::class.java,
            emptySet(), "adSlotVisibleTracking")

    override fun toString(): String = buildString(87) {
        append("GeneratedJsonAdapter(").append("AdLoaderResult.Companion.AdLoaderResultAdapter.AdLoaderResultJson").append(')')
    }

    override fun fromJson(reader: JsonReader): AdLoaderResultJson {
        reader.beginObject()
        var ad: String? = null
        var error: String? = null
        var adSlotVisibleTracking: AdSlotVisible? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key not listed in options.
            when (reader.selectName(options)) {
                // An absent key or a JSON null leaves ad null; if the key repeats, the last value
                // wins.
                0 -> ad = stringAdapter.fromJson(reader)
                1 -> error = stringAdapter.fromJson(reader)
                // Unlike ad and error, an explicit null here fails at once with a
                // JsonDataException.
                2 -> adSlotVisibleTracking = adSlotVisibleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adSlotVisibleTracking", "adSlotVisibleTracking",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are discarded, so extra fields in the input do
                    // not make the read fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing adSlotVisibleTracking key is reported only here, after endObject has consumed
        // the whole object.
        return AdLoaderResultJson(
                ad = ad,
                error = error,
                adSlotVisibleTracking = adSlotVisibleTracking ?: throw Util.missingProperty("adSlotVisibleTracking", "adSlotVisibleTracking",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdLoaderResultJson?) {
        if (value_ == null) {
            // This adapter never writes a null value itself; callers needing that must wrap it
            // with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options.
        writer.name("ad")
        stringAdapter.toJson(writer, value_.ad)
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.name("adSlotVisibleTracking")
        adSlotVisibleAdapter.toJson(writer, value_.adSlotVisibleTracking)
        writer.endObject()
    }
}
