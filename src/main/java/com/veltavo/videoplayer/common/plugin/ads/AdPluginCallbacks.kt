/*
 * Receives ad plugin notifications, one method per event; onAdPlay also reports whether ads can be
 * skipped, and onRollNotPlayed gets only a RollType.
 */
package com.veltavo.videoplayer.common.plugin.ads

interface AdPluginCallbacks {
    fun onAdsLoaded()
    fun onAdPlay(adInfo: AdInfo, canSkipAds: Boolean)
    fun onAdPause(adInfo: AdInfo)
    fun onAdResume(adInfo: AdInfo)
    fun onAdComplete(adInfo: AdInfo)
    fun onAdSkipped()
    fun onRollStarting(adInfo: AdInfo)
    fun onRollEnded(adInfo: AdInfo)
    fun onRollNotPlayed(rollType: RollType)
    fun onAdClicked(adInfo: AdInfo)
    fun onFailed(cause: Throwable)
    fun onBufferingChanged(buffering: Boolean)
}
