/*
 * Declares mutable playback values: millisecond position and duration, video and player sizes,
 * full-screen text, MIME type.
 */
package com.veltavo.mux.model

import com.veltavo.videoplayer.common.core.VideoSize

interface MuxCorePropertiesContract {
    var playHeadPositionMillis: Long
    var durationMillis: Long
    var sourceVideoDims: VideoSize
    var playerDims: VideoSize
    var fullScreen: String
    var contentMimeType: String
}
