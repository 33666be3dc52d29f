/*
 * Maps the Sonic client's v2 and v3 playback info to the app's playback model. A refused or failed
 * request (the client's answer holds the exception) is thrown, as is an answer without a stream.
 */
package com.dravirel.sonic.sdk.mappers

import com.dravirel.sonic.sdk.model.PlaybackDataModel
import com.veltavo.sonicclient.model.SChannelPlayback
import com.veltavo.sonicclient.model.SPlayback
import com.veltavo.sonicclient.model.SPlaybackV3
import com.veltavo.sonicclient.model.SStreamMode
import com.veltavo.sonicclient.model.SVideoPlaybackV3
import javax.inject.Inject

class PlaybackMapper @Inject constructor() {
    /** A v2 playback info: its HLS stream, else its DASH one; a channel's is live. */
    fun map(playback: SPlayback): PlaybackDataModel {
        playback.exception?.let { throw it }
        val hls = playback.streaming?.hls?.url
        val url = hls ?: playback.streaming?.dash?.url
            ?: throw IllegalStateException("No stream in the playback info of ${playback.id}")
        return PlaybackDataModel(
            id = playback.id.orEmpty(),
            streamUrl = url,
            streamType = if (hls != null) "hls" else "dash",
            isLive = playback is SChannelPlayback,
            drmEnabled = playback.protection?.drmEnabled == true,
            reportProgressIntervalSeconds = playback.reportProgressInterval,
            videoAboutToEndMs = playback.markers?.videoAboutToEnd
        )
    }

    fun mapV3(playback: SPlaybackV3): PlaybackDataModel {
        playback.exception?.let { throw it }
        val stream = playback.streaming?.firstOrNull { it.url != null }
            ?: throw IllegalStateException("No stream in the playback info of ${playback.id}")
        return PlaybackDataModel(
            id = playback.id.orEmpty(),
            streamUrl = stream.url!!,
            streamType = stream.type,
            isLive = stream.streamMode == SStreamMode.LIVE,
            drmEnabled = stream.protection?.drmEnabled == true,
            reportProgressIntervalSeconds = playback.reportProgressInterval,
            videoAboutToEndMs = (playback as? SVideoPlaybackV3)?.markers?.videoAboutToEnd
        )
    }
}
