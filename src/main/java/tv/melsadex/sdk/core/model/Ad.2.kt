/*
 * Builds an Ad from an ad JSON string in two stages: a generated adapter first reads the outer
 * object into PartialAd, keeping each asset as a raw map, then each map becomes a typed Asset
 * chosen by its "type" entry. All adapters come from one lazily built Moshi instance. After the
 * assets parse, the placement id, when present, is pushed to the crash reporter and the latest
 * SumoLogger. The finished Ad keeps the original string in raw, and any failure along the way
 * surfaces as one RuntimeException.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import tv.melsadex.sdk.utils.reporter.MelsadexCrashReporter
import tv.melsadex.sdk.utils.sumologger.SumoLogger

internal class Ad(
    val assets: List<Asset>,
    val adLoaderContext: AdLoaderContext,
    val raw: String
) {
    /**
     * The cast to VideoAsset rests on parseAsset mapping every video type through
     * VideoAsset.parse. The skippable and unskippable checks split video assets by isJavaScript,
     * so an ad with several videos can answer true to both.
     */
    fun hasUnskippableVideo() = assets.any { it.type.isVideo() && !(it as VideoAsset).isJavaScript() }
    fun hasOmEnabledVideo() = assets.any { it.type.isVideo() && (it as VideoAsset).isOmEnabled() }
    fun hasSkippableVideo() = assets.any { it.type.isVideo() && (it as VideoAsset).isJavaScript() }

    companion object {
        fun parse(adJson: String, sumoLoggerComponent: SumoLogger?): Ad {
            return try {
                // nonNull makes a top-level JSON null throw, so the result is never null and the
                // !! only satisfies the type.
                val partialAd = moshiAdapter<PartialAd>().nonNull().fromJson(adJson)!!
                val assets = parseAssets(partialAd, sumoLoggerComponent)
                // This runs only after every asset has parsed, so a bad asset means the placement
                // id is never reported.
                reportPid(partialAd.placement_id)
                Ad(assets, partialAd.adLoaderContext, adJson)
            } catch (exception: Exception) {
                throw RuntimeException("Error during ad or assets parsing", exception)
            }
        }

        /**
         * The fold keeps the input order of the assets. Each step builds a new list, and a failure
         * in any one asset aborts the whole list.
         */
        private fun parseAssets(
            partialAd: PartialAd,
            sumoLoggerComponent: SumoLogger?
        ) = partialAd.assets.fold(listOf<Asset>()) { list, assetMap ->
            list + parseAsset(assetMap, sumoLoggerComponent)
        }

        private fun parseAsset(
            assetMap: Map<String, Any?>,
            sumoLoggerComponent: SumoLogger?
        ): Asset {
            // A missing or non-string type fails this cast outside the inner try, so that error
            // reaches parse without the asset-type message.
            val rawType = assetMap["type"] as String
            val assetType = AssetType.parse(rawType)
            return try {
                // The first matching branch wins. Unknown types are logged through the optional
                // logger and then read as BasicAsset, like any other unmatched type, so an
                // unrecognised type alone never fails parsing.
                when {
                    assetType.isVideo()
                    -> VideoAsset.parse(getMoshi(), assetMap)

                    assetType.isImage()
                    -> moshiValueAdapter<ImageAsset>().fromJsonValue(assetMap)!!

                    assetType.isText()
                    -> moshiValueAdapter<TextAsset>().fromJsonValue(assetMap)!!

                    assetType.isAdChoice()
                    -> moshiValueAdapter<AdChoiceAsset>().fromJsonValue(assetMap)!!

                    assetType.isUnknown()
                    -> {
                        sumoLoggerComponent?.sendError(
                            "Ad.parseAsset",
                            "Asset type is unknown: ${rawType}"
                        )
                        moshiValueAdapter<BasicAsset>().fromJsonValue(assetMap)!!
                    }

                    else
                    -> moshiValueAdapter<BasicAsset>().fromJsonValue(assetMap)!!
                }
            } catch (exception: Exception) {
                // The cause is wrapped with the parsed type so the message names the kind of asset
                // that failed; parse then wraps it once more.
                throw RuntimeException("Error during $assetType Asset parsing", exception)
            }
        }

        private fun reportPid(pid: Int?) {
            pid?.let {
                MelsadexCrashReporter.updatePid(it)
                SumoLogger.getLatestInstance()?.updatePid(it.toString())
            }
        }

        /**
         * This is built on first use and reused for every parse; registering AssetType.Companion
         * lets the adapters read AssetType fields.
         */
        private val moshiLazy = lazy { Moshi.Builder().add(AssetType.Companion).build() }
        private fun getMoshi(): Moshi = moshiLazy.value
        private inline fun <reified T> moshiAdapter() = getMoshi().adapter(T::class.java)
        private inline fun <reified T> moshiValueAdapter() = getMoshi().adapter(T::class.java).nonNull()

        @JsonClass(generateAdapter = true)
        internal class PartialAd(
            val assets: List<Map<String, Any?>>,
            val adLoaderContext: AdLoaderContext,
            val placement_id: Int?
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PartialAd) return false

                if (assets != other.assets) return false
                if (adLoaderContext != other.adLoaderContext) return false
                if (placement_id != other.placement_id) return false

                return true
            }

            override fun hashCode(): Int {
                var result = assets.hashCode()
                result = 31 * result + adLoaderContext.hashCode()
                // A null placement_id contributes 0 to the 31-multiplier combination.
                result = 31 * result + (placement_id?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "PartialAd(assets=$assets, adLoaderContext=$adLoaderContext, placement_id=$placement_id)"
            }
        }
    }

    /**
     * Equality includes raw, so two ads with equal assets and context but differently formatted
     * JSON text are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Ad) return false

        if (assets != other.assets) return false
        if (adLoaderContext != other.adLoaderContext) return false
        if (raw != other.raw) return false

        return true
    }

    override fun hashCode(): Int {
        var result = assets.hashCode()
        result = 31 * result + adLoaderContext.hashCode()
        result = 31 * result + raw.hashCode()
        return result
    }

    override fun toString(): String {
        return "Ad(assets=$assets, adLoaderContext=$adLoaderContext, raw=$raw)"
    }
}
