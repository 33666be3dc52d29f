/*
 * Turns the app's playback request into the Sonic client's request body.
 */
package com.dravirel.sonic.sdk.mappers

import com.dravirel.sonic.sdk.model.PlaybackV3InfoRequestModel
import com.veltavo.sonicclient.model.SChannelSsidPlaybackInfo
import com.veltavo.sonicclient.model.SDeviceInfo
import com.veltavo.sonicclient.model.SVideoSsidPlaybackInfo
import javax.inject.Inject

/**
 * Both methods build the same body, and only its type differs.
 */
class PlaybackRequestBodyMapper @Inject constructor() {
    /**
     * The model's videoId goes into sourceSystemId.
     */
    fun mapVideoRequestBody(request: PlaybackV3InfoRequestModel): SVideoSsidPlaybackInfo =
        SVideoSsidPlaybackInfo(
            sourceSystemId = request.videoId,
            deviceInfo = SDeviceInfo().apply {
                // drmSupported and adBlocker default to false in the request model, so an unset
                // capability is sent as false.
                drmSupported = request.drmSupported
                adBlocker = request.adBlocker
            }
        )

    /**
     * This is also used for channels: the channel use case puts the channel's id in videoId.
     */
    fun mapChannelRequestBody(request: PlaybackV3InfoRequestModel): SChannelSsidPlaybackInfo =
        SChannelSsidPlaybackInfo(
            sourceSystemId = request.videoId,
            deviceInfo = SDeviceInfo().apply {
                drmSupported = request.drmSupported
                adBlocker = request.adBlocker
            }
        )
}
