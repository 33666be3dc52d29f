/*
 * Converts an ExoPlayer Format into video renderer metadata, with a resolution label built from
 * its dimensions.
 */
package com.veltavo.videoplayer

import com.veltavo.videoplayer.common.core.MediaMetaData
import com.google.android.exoplayer2.Format

internal class FormatMapper(private val fmt: Format) {

    /**
     * Width 1280 and height 720 give "1280x720"; if either is -1, ExoPlayer's unset value, the
     * label is empty.
     */
    fun map() =
        MediaMetaData.VideoRendererFormat(
            fmt.frameRate,
            fmt.bitrate,
            "${if (fmt.width != -1 && fmt.height != -1) "${fmt.width}x${fmt.height}" else ""}",
            fmt.width,
            fmt.height
        )
}
