package com.renrovo.divaandroidlib.services

/**
 * Stream format of a video source, read from the source's format name in the video data
 * ("HLS", "HLS-V3", "DASH", "MP4", "IIS" for Smooth Streaming, "Chromecast").
 */
enum class Format {
    MP4,
    DASH,
    HLS,
    HLS_V3,
    IIS,
    CHROMECAST,
    UNSUPPORTED;

    companion object {
        @JvmStatic
        fun fromString(value: String?): Format = when (value?.trim()?.uppercase()?.replace('-', '_')) {
            "MP4" -> MP4
            "DASH" -> DASH
            "HLS" -> HLS
            "HLS_V3", "HLSV3" -> HLS_V3
            "IIS", "SS", "MSS", "SMOOTHSTREAMING" -> IIS
            "CHROMECAST" -> CHROMECAST
            else -> UNSUPPORTED
        }
    }
}
