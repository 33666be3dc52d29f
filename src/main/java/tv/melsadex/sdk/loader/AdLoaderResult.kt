/*
 * Decodes a JSON string into either a success holding an ad string or an error holding an error
 * string, each paired with its AdSlotVisible value. The lazily built Moshi registers
 * AdLoaderResultAdapter. Its @FromJson method receives an AdLoaderResultJson decoded by the
 * generated adapter and chooses the subclass. toJsonObject reuses the same Moshi to read a generic
 * map and wraps it in org.json's JSONObject.
 */
package tv.melsadex.sdk.loader

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import org.json.JSONObject

sealed class AdLoaderResult {
    abstract val adSlotVisible: AdSlotVisible

    data class AdLoaderSuccess(val ad: String, override val adSlotVisible: AdSlotVisible) : AdLoaderResult()
    data class AdLoaderError(val error: String, override val adSlotVisible: AdSlotVisible) : AdLoaderResult()

    companion object {
        /**
         * Built on first use and then shared by both parsing functions, so the adapter is
         * registered only once.
         */
        private val moshi: Moshi by lazy {
            Moshi.Builder()
                .add(AdLoaderResultAdapter)
                .build()
        }

        fun parseAdLoaderResult(string: String): AdLoaderResult {
            // nonNull makes a JSON null literal throw instead of returning null, so the !! only
            // guards the nullable return type.
            return moshi.adapter(AdLoaderResult::class.java).nonNull().fromJson(string)!!
        }

        fun toJsonObject(string: String): JSONObject {
            // Decodes into Moshi's standard map types, where JSON numbers become Double; a null or
            // malformed document throws.
            val jsonMap = moshi.adapter(Map::class.java).nonNull().fromJson(string)!!
            return JSONObject(jsonMap)
        }

        object AdLoaderResultAdapter {
            @FromJson
            fun fromJson(adLoaderResultJson: AdLoaderResultJson): AdLoaderResult {
                // Exactly one of ad and error must be non-null:
                // {"ad":"x","adSlotVisibleTracking":…} yields AdLoaderSuccess, while both null or
                // both set throws.
                return when {
                    adLoaderResultJson.error != null && adLoaderResultJson.ad == null -> {
                        AdLoaderError(adLoaderResultJson.error, adLoaderResultJson.adSlotVisibleTracking)
                    }
                    adLoaderResultJson.ad != null && adLoaderResultJson.error == null -> {
                        AdLoaderSuccess(adLoaderResultJson.ad, adLoaderResultJson.adSlotVisibleTracking)
                    }
                    else -> throw IllegalArgumentException("Invalid adLoaderResult: expecting one and only one field not null among (ad, error)")
                }
            }

            @ToJson
            fun toJson(adLoaderResult: AdLoaderResult): String {
                throw NotImplementedError("This conversion implementation is not needed")
            }

            /**
             * Intermediate shape read from the JSON: ad and error may be absent or null, but
             * adSlotVisibleTracking is required.
             */
            @JsonClass(generateAdapter = true)
            data class AdLoaderResultJson(
                val ad: String?,
                val error: String?,
                val adSlotVisibleTracking: AdSlotVisible
            )
        }
    }
}
