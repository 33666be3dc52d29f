/*
 * Mutable holder of the core playback properties, starting at zero position and duration, 0x0
 * sizes, and fullScreen as the string false.
 */
package com.veltavo.mux.model

import com.veltavo.videoplayer.common.core.VideoSize

data class MuxCoreProperties(
    override var playHeadPositionMillis: Long = 0L,
    override var durationMillis: Long = 0L,
    override var sourceVideoDims: VideoSize = VideoSize(0, 0),
    override var playerDims: VideoSize = VideoSize(0, 0),
    override var fullScreen: String = "false",
    override var contentMimeType: String = ""
) : MuxCorePropertiesContract
