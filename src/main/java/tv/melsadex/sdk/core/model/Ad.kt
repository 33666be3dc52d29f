/*
 * Turns an ad JSON string into an Ad in two passes: the whole document is first read as PartialAd,
 * leaving each asset as a raw map, and parseAsset then converts each map into the asset class
 * chosen by its "type" value. parse also passes the placement id to the crash reporter and the
 * latest logger instance, and keeps the original string in raw. One Moshi instance with the
 * AssetType adapter is built lazily on first use and shared by every call.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.NonNullJsonAdapter
import tv.melsadex.sdk.utils.reporter.MelsadexCrashReporter
import tv.melsadex.sdk.utils.sumologger.SumoLogger

data class Ad(
    val assets: List<Asset>,
    val adLoaderContext: AdLoaderContext,
    val raw: String
) {
    /**
     * The cast to VideoAsset throws if a video-type asset is of another class; the result is true
     * when any video asset is not Javascript.
     */
    fun hasNonSkippableVideo(): Boolean =
        assets.any { it.type.isVideo() && !(it as VideoAsset).isJavascript }

    fun hasFlaggedVideo(): Boolean = assets.any { it.type.isVideo() && (it as VideoAsset).omEnabled }

    fun hasSkippableVideo(): Boolean = assets.any { it.type.isVideo() && (it as VideoAsset).isJavascript }

    companion object {
        private val moshiLazy = lazy {
            Moshi.Builder()
                .add(AssetType)
                .build()
        }

        fun parse(adJson: String, sumoLogger: SumoLogger?): Ad {
            try {
                val moshi = moshi
                // NonNullJsonAdapter makes a top-level JSON null fail instead of returning null;
                // any failure here, including one from a single asset, is rewrapped below as one
                // RuntimeException.
                val partialAd = NonNullJsonAdapter(moshi.adapter(PartialAd::class.java)).fromJson(adJson)!!
                val assets = parseAssets(partialAd, sumoLogger)

                partialAd.placement_id.let {
                    reportPid(it)
                }

                return Ad(assets, partialAd.adLoaderContext, adJson)
            } catch (e: Exception) {
                throw RuntimeException("Error during ad or assets parsing", e)
            }
        }

        private fun parseAssets(partialAd: PartialAd, sumoLogger: SumoLogger?): List<Asset> {
            return partialAd.assets.map { assetJson ->
                parseAsset(assetJson, sumoLogger)
            }
        }

        private fun parseAsset(assetJson: Map<String, Any?>, sumoLogger: SumoLogger?): Asset {
            // A missing or non-string "type" throws here, before the try below, so it carries only
            // the message added by parse.
            val type = assetJson["type"] as String
            val assetType = AssetType.parse(type)
            try {
                return if (assetType.isVideo()) {
                    VideoAsset.parse(moshi, assetJson)
                } else if (assetType.isImage()) {
                    NonNullJsonAdapter(moshi.adapter(ImageAsset::class.java)).fromJsonValue(assetJson)!!
                } else if (assetType.isText()) {
                    NonNullJsonAdapter(moshi.adapter(TextAsset::class.java)).fromJsonValue(assetJson)!!
                } else if (assetType.isAdChoice()) {
                    NonNullJsonAdapter(moshi.adapter(AdChoiceAsset::class.java)).fromJsonValue(assetJson)!!
                } else if (assetType.isUnknown()) {
                    sumoLogger?.sendError("Ad.parseAsset", "Asset type is unknown: $type")
                    NonNullJsonAdapter(moshi.adapter(BasicAsset::class.java)).fromJsonValue(assetJson)!!
                } else {
                    NonNullJsonAdapter(moshi.adapter(BasicAsset::class.java)).fromJsonValue(assetJson)!!
                }
            } catch (e: Exception) {
                // Using AssetType toString instead of the string value
                throw RuntimeException("Error during $assetType Asset parsing", e)
            }
        }

        private fun reportPid(pid: Int?) {
            // A null placement id skips reporting entirely.
            pid?.let {
                MelsadexCrashReporter.setPid(it)
                SumoLogger.latestInstance?.updatePid(it.toString())
            }
        }

        private val moshi: Moshi
            get() = moshiLazy.value

        /**
         * Data class for partial ad parsing.
         * The assets are loaded as Map<String,Any?> because they have a different parsing logic later.
         */
        @JsonClass(generateAdapter = true)
        data class PartialAd(
            val assets: List<Map<String, Any?>>,
            val adLoaderContext: AdLoaderContext,
            val placement_id: Int?
        )
    }
}
