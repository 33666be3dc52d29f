/*
 * Turns the app's FreeWheel settings into the ad plugin's request config: the network, ad server
 * and profile alone, and for a video also its site section (the media item's section id), asset
 * (the video id) and the VOD request parameter's duration and fallback site section.
 */
package com.dravirel.legacyuicomponents.player

import com.veltavo.freewheel.model.FreeWheelConfig
import com.veltavo.freewheel.plugin.FreeWheelConfigBuilder
import com.veltavo.freewheel.plugin.FreeWheelConfigMapper
import com.veltavo.pluginconfig.models.FreeWheelRemoteConfig
import com.veltavo.videoplayer.common.contentmodel.MediaItem

class FreeWheelRemoteConfigMapper(
    override var config: FreeWheelRemoteConfig
) : FreeWheelConfigMapper<FreeWheelRemoteConfig, MediaItem> {

    override fun build(): FreeWheelConfig = FreeWheelConfigBuilder()
        .addNetworkId(config.networkId)
        .addAdServerUrl(config.serverUrl)
        .addProfileId(config.profileId)
        .build()

    override fun build(content: MediaItem): FreeWheelConfig = FreeWheelConfigBuilder(build())
        .addSiteSection(content.sectionId)
        .addVideoAssetId(content.mediaId)
        .apply { config.vodAttribute?.let { addVideoDuration(it.duration).addFallbackId(it.fallbackId) } }
        .addExtraAdRequestParams(content.extraAdRequestParams)
        .build()
}
