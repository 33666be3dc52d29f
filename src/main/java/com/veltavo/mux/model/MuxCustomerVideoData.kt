/*
 * Holds the per-video metadata reported to the Mux analytics SDK and maps it into a fresh
 * CustomerVideoData each time toMux is called.
 */
package com.veltavo.mux.model

import com.mux.stats.sdk.core.model.CustomerVideoData

data class MuxCustomerVideoData(
    val muxVideoId: String,
    val muxVideoTitle: String,
    val muxVideoSeries: String,
    val muxVideoDuration: Long,
    val muxVideoContentType: String,
    val muxVideoSourceUrl: String,
    val muxStreamType: String,
    val muxVideoCdn: String,
    val muxIsLive: Boolean,
) {
    /**
     * Every property is a val, so repeated calls build objects carrying the same values.
     */
    fun toMux(): CustomerVideoData {
        val videoData = CustomerVideoData()
        videoData.videoId = muxVideoId
        videoData.videoTitle = muxVideoTitle
        videoData.videoSeries = muxVideoSeries
        videoData.videoDuration = muxVideoDuration
        videoData.videoContentType = muxVideoContentType
        videoData.videoSourceUrl = muxVideoSourceUrl
        // The names differ here: muxStreamType feeds the SDK's videoStreamType field.
        videoData.videoStreamType = muxStreamType
        videoData.videoCdn = muxVideoCdn
        videoData.videoIsLive = muxIsLive

        return videoData
    }
}
