/*
 * Fills a FreeWheelConfig through chained setters and offers three preset configurations built the
 * same way. Each add method writes straight into the single config instance, either passed in or
 * created by default, and returns the builder. Calls can therefore come in any order, and a later
 * call to the same setter overwrites the earlier value. build returns that same instance rather
 * than a copy, so add calls made after build still change the config already returned.
 */
package com.veltavo.freewheel.plugin

import com.veltavo.freewheel.model.FreeWheelConfig

class FreeWheelConfigBuilder(private val config: FreeWheelConfig = FreeWheelConfig()) {

    companion object {
        const val DEMO_NETWORK_ID = 386344
        const val LIVE_NETWORK_ID = 386345
        private const val QA_NETWORK_ID = 386344
        /**
         * Shared by all three presets, so every preset starts with the same video duration.
         */
        private const val DEFAULT_VIDEO_DURATION: Double = 600.0

        /**
         * Only this preset sets targeting properties; the map is filled inside apply before being
         * passed to addProperties, which stores that reference as it is.
         */
        fun newLiveFWInstance() = FreeWheelConfigBuilder()
                .addNetworkId(LIVE_NETWORK_ID)
                .addAdServerUrl("http://7cedf.v.fwmrm.net")
                .addProfileId("386345:euro_sport_player_android_live")
                .addSiteSection("www.dravirel.fr_android_phone_video")
                .addVideoAssetId("jw_test_asset_h")
                .addVideoDuration(DEFAULT_VIDEO_DURATION)
                .addFallbackId("275439598")
                .addProperties(
                        HashMap<String, String>().apply {
                            put("os", "Android")
                            put("os_version", "28")
                            put("limittracking","0")
                            put("sport", "TBC")
                            put("auth", "test")
                            put("video_targeting", "athlete")
                        }
                ).build()

        /**
         * The demo preset sets no fallback id and no properties, so those fields keep whatever
         * FreeWheelConfig starts with.
         */
        fun newDemoInstance() = FreeWheelConfigBuilder()
                .addNetworkId(DEMO_NETWORK_ID)
                .addAdServerUrl("http://demo.v.fwmrm.net/")
                .addProfileId("android_demo_since_5.13")
                .addSiteSection("android_allinone_demo_site_section")
                .addVideoAssetId("android_allinone_demo_video")
                .addVideoDuration(DEFAULT_VIDEO_DURATION)
                .build()

        fun newQAFWInstance() = FreeWheelConfigBuilder()
                .addNetworkId(QA_NETWORK_ID)
                .addAdServerUrl("http://7cee0.v.fwmrm.net/")
                .addProfileId("386344:euro_sport_com_os_android")
                .addSiteSection("www.dravirel.fr_android_phone_video")
                .addVideoAssetId("jw_test_asset_h")
                .addVideoDuration(DEFAULT_VIDEO_DURATION)
                .addFallbackId("275443976")
                .build()
    }

    fun addAdServerUrl(url: String): FreeWheelConfigBuilder {
        config.adServerUrl = url
        return this
    }

    fun addFallbackId(id: String): FreeWheelConfigBuilder {
        config.fallbackId = id
        return this
    }

    fun addNetworkId(id: Int): FreeWheelConfigBuilder {
        config.networkId = id
        return this
    }

    fun addProfileId(id: String): FreeWheelConfigBuilder {
        config.profile = id
        return this
    }

    /**
     * The only setter that accepts null, so the site section can be cleared.
     */
    fun addSiteSection(site: String?): FreeWheelConfigBuilder {
        config.siteSection = site
        return this
    }

    fun addVideoAssetId(assetId: String): FreeWheelConfigBuilder {
        config.videoAssetId = assetId
        return this
    }

    fun addVideoDuration(duration: Double): FreeWheelConfigBuilder {
        config.videoDuration = duration
        return this
    }

    /**
     * Replaces any earlier properties map instead of merging with it.
     */
    fun addProperties(properties: Map<String, String>): FreeWheelConfigBuilder {
        config.properties = properties
        return this
    }

    /**
     * Stored as a list of pairs, so the same parameter name can appear more than once and the
     * insertion order is kept.
     */
    fun addExtraAdRequestParams(params: List<Pair<String, String>>): FreeWheelConfigBuilder {
        config.extraAdRequestParams = params
        return this
    }

    fun build() = config
}
