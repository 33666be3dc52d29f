/*
 * Sealed set of ad playback events, so a `when` over them can be exhaustive; most carry the AdInfo
 * of the ad they concern.
 */
package com.veltavo.videoplayer.common.plugin.ads

sealed class AdEventType {
    data class AdStart(val info: AdInfo) : AdEventType()
    data class AdComplete(val info: AdInfo) : AdEventType()
    data class AdPause(val info: AdInfo) : AdEventType()
    data class AdResume(val info: AdInfo) : AdEventType()
    /**
     * Carries only a Double position, not an AdInfo.
     */
    data class AdPosition(val info: Double) : AdEventType()
    data class AdRollStart(val info: AdInfo) : AdEventType()
    data class AdRollEnd(val info: AdInfo) : AdEventType()
    data class AdRollNotPlayed(val type: RollType) : AdEventType()
    data class AdFailed(val error: Throwable) : AdEventType()
    data class AdClicked(val info: AdInfo) : AdEventType()
    /**
     * Singleton with no payload, unlike the other events.
     */
    object AdSkipped : AdEventType()
}
