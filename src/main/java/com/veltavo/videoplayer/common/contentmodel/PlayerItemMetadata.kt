/*
 * Carries per-item playback details such as the title, the stream type and the start position in
 * milliseconds.
 */
package com.veltavo.videoplayer.common.contentmodel

import com.veltavo.videoplayer.common.core.VideoStreamType

/**
 * Only heartBeatMaps is mutable, so it can be replaced after construction.
 */
data class PlayerItemMetadata(
    val title: String,
    val videoStreamType: VideoStreamType,
    val startPositionMs: Long,
    val sectionId: String?,
    val muxVideoId: String?,
    val canSkipAds: Boolean,
    var heartBeatMaps: Map<String, String>?,
)
