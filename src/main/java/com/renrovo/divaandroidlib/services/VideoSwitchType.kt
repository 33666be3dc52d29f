/*
 * Describes why the playing video is being switched, each case giving the target video id and
 * whether deeplink handling and the ad phase should run.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyAlert

sealed class VideoSwitchType {
    abstract val videoId: String
    abstract val performDeeplink: Boolean
    abstract val performAdPhase: Boolean

    /**
     * A plain class, so instances compare by identity; its video id is empty and both steps run.
     */
    class Initial : VideoSwitchType() {
        override val videoId: String = ""
        override val performDeeplink: Boolean = true
        override val performAdPhase: Boolean = true
    }

    /**
     * The only case that skips the ad phase.
     */
    data class Multistream(override val videoId: String) : VideoSwitchType() {
        override val performDeeplink: Boolean = true
        override val performAdPhase: Boolean = false
    }

    data class VideoList(override val videoId: String) : VideoSwitchType() {
        override val performDeeplink: Boolean = false
        override val performAdPhase: Boolean = true
    }

    /**
     * The video id is read from the alert on every access rather than stored.
     */
    data class Alert(val alert: PlayByPlayBodyAlert) : VideoSwitchType() {
        override val videoId: String
            get() = alert.videoId
        override val performDeeplink: Boolean = false
        override val performAdPhase: Boolean = true
    }

    data class AlertBack(val alert: PlayByPlayBodyAlert) : VideoSwitchType() {
        override val videoId: String
            get() = alert.videoId
        override val performDeeplink: Boolean = false
        override val performAdPhase: Boolean = true
    }
}
