/*
 * Classifies media by delivery format, with OTHER covering anything that is not DASH or HLS.
 */
package com.veltavo.videoplayer.common.contentmodel

enum class StreamType {
    DASH, // MPEG-DASH streams (.mpd)
    HLS, // HTTP Live Streams (.m3u8)
    OTHER, // Any other media file types
}
