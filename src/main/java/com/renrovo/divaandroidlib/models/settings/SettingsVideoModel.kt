/*
 * Holds video playback settings as a mutable data class: only the 360-video VR flag must be
 * supplied, and equality, hashing and copy cover all twelve constructor properties.
 */
package com.renrovo.divaandroidlib.models.settings

import com.renrovo.divaandroidlib.utils.TimeSpan

data class SettingsVideoModel @JvmOverloads constructor(
        var isVREnabledFor360video: Boolean,

        var videoAnalyticsEventFrequency: TimeSpan = TimeSpan.parse("00:02:00", false),
        var videoPlatformsPriority: List<String> = listOf(
                "DASH",
                "HLS",
                "HLS-V3",
                "MP4"
        ),
        var allowPathResolver: Boolean = false,
        val userAudioSelection: Boolean = false,
        var androidForceSurfaceView: Boolean = false,
        var maxBitrateKbps: Int = 0,
        var minBitrateKbps: Int = 0,
        var startingBitrateKbps: Int = 0,
        var useLastBitrateUsedAsStartingBitrate: Boolean = false,
        var retryOnVideoError: Int = 3,
        var isClosedCaptionEnabled: Boolean = false)
