/*
 * Maps a MediaItem into MuxCustomerVideoData, reading stream, content-type and CDN values from its
 * pluginData map, where missing or mistyped entries fall back to defaults.
 */
package com.veltavo.mux

import com.veltavo.mux.model.MuxCustomerVideoData
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.utils.getStringOrDefault

/**
 * Title becomes empty when metadata or title is null, and duration must be non-null or the !!
 * throws.
 */
val customerVideoDataMapper: (MediaItem) -> MuxCustomerVideoData = { mediaItem ->
    MuxCustomerVideoData(
        mediaItem.muxVideoId,
        mediaItem.metadata?.title ?: "",
        "",
        muxVideoDuration = mediaItem.duration!!.toLong(),
        muxVideoContentType = getVideoContentType(mediaItem),
        muxVideoSourceUrl = mediaItem.contentUrl ?: "",
        muxStreamType = getStreamType(mediaItem),
        muxVideoCdn = getVideoCDN(mediaItem),
        muxIsLive = mediaItem.metadata?.videoStreamType?.isLiveContent() ?: false
    )
}

/**
 * The cast is exact, so an Int 5 stored under the key yields the default 0.
 */
fun Map<String, Any?>.getLongOrDefault(
    key: String,
    defaultValue: Long = 0L
): Long = this[key] as? Long ?: defaultValue

fun Map<String, Any?>.getBoolOrDefault(
    key: String,
    defaultValue: Boolean = false
): Boolean = this[key] as? Boolean ?: defaultValue

fun getStreamType(item: MediaItem): String =
    if (item.pluginData.getBoolOrDefault("IS_LIVE")) STREAM_TYPE_LIVE else STREAM_TYPE_ON_DEMAND

fun getVideoContentType(item: MediaItem): String {
    val isPremium =
        item.pluginData.getBoolOrDefault("IS_PREMIUM", false)
    val isLive = item.pluginData.getBoolOrDefault("IS_LIVE")
    // Premium wins over live: premium gives program, free and live gives live-free, otherwise
    // short-clip; absent or non-Boolean flags count as false.
    return if (!isPremium && isLive)
        VIDEO_CONTENT_TYPE_LIVE_FREE
    else if (isPremium)
        VIDEO_CONTENT_TYPE_PROGRAM
    else
        VIDEO_CONTENT_TYPE_SHORT_CLIP
}

fun getVideoCDN(item: MediaItem): String =
    item.pluginData.getStringOrDefault("VIDEO_CDN")

/**
 * A premium item with PAGE_TYPE home gives program/home.
 */
internal fun getSubPropertyId(item: MediaItem): String =
    "${getVideoContentType(item)}/${item.pluginData.getStringOrDefault("PAGE_TYPE")}"

private const val VIDEO_CONTENT_TYPE_LIVE_FREE = "live-free"
private const val VIDEO_CONTENT_TYPE_PROGRAM = "program"
private const val VIDEO_CONTENT_TYPE_SHORT_CLIP = "short-clip"
private const val STREAM_TYPE_LIVE = "live"
private const val STREAM_TYPE_ON_DEMAND = "on-demand"
