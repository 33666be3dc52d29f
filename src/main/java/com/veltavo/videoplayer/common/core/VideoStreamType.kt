/*
 * Sealed, serializable set of stream kinds.
 */
package com.veltavo.videoplayer.common.core

import java.io.Serializable

sealed class VideoStreamType : Serializable {
    /**
     * True only for Live and OnNow, and false for Vod, PremiumReplay and Unknown.
     */
    fun isLiveContent(): Boolean {
        return this is Live || this is OnNow
    }

    object Live : VideoStreamType()
    object OnNow : VideoStreamType()
    object Vod : VideoStreamType()
    object PremiumReplay : VideoStreamType()
    object Unknown : VideoStreamType()
}
