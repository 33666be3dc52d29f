/*
 * Describes one playable item as a serializable value: its stream URL, identifiers, stream type,
 * title metadata with a start position, DRM scheme with token and license URL, plus ad and
 * tracking extras.
 */
package com.veltavo.videoplayer.common.contentmodel

import com.veltavo.videoplayer.common.core.VideoStreamType
import java.io.Serializable

/**
 * Because contentUrl, heartBeatMaps, sectionId and canSkipAds are var, equals and hashCode change
 * when they are mutated after creation.
 */
data class MediaItem(
    var contentUrl: String? = null,
    val mediaId: String = "",
    val muxVideoId: String = "",
    val mediaType: StreamType = StreamType.OTHER,
    val userAgent: String? = null,
    val metadata: Metadata? = null,
    val duration: Int? = 0,
    val pluginData: Map<String, Any> = emptyMap(),
    var heartBeatMaps: Map<String, String>? = emptyMap(),
    var sectionId: String? = null,
    var canSkipAds: Boolean = true,
    val drmType: DRMType = DRMType.None,
    val drmToken: String? = null,
    val licenseUrl: String? = null,
    val extraAdRequestParams: List<Pair<String, String>> = emptyList(),
) : Serializable {

    data class Metadata(
        val title: String = "",
        val videoStreamType: VideoStreamType = VideoStreamType.Unknown,
        val startPositionMs: Long = 0
    ) : Serializable
}
