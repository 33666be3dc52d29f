/*
 * Bridges the IMA stream-player interface to the app's own player. IMA hands over the stitched
 * stream URL through loadUrl, and that URL is republished on urlEvent for whoever plays it. ID3
 * metadata from ExoPlayer goes back to the registered IMA callbacks. IMA reads the playback
 * position from videoProgress, which the owner must keep updated. Seek, pause, resume and the
 * ad-break hooks only log.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.logging.Logger
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame

class DAIPlayer : VideoStreamPlayer {

    val urlEvent = Event<String>()

    /**
     * Each add or remove builds a new list, so a forEach that is already running keeps iterating
     * its own snapshot.
     */
    private var callbacks = emptyList<VideoStreamPlayer.VideoStreamPlayerCallback>()

    override fun addCallback(callback: VideoStreamPlayer.VideoStreamPlayerCallback?) {
        callback ?: return
        // Adding the same callback twice registers it twice, and each remove drops only one
        // occurrence.
        callbacks += callback
    }

    fun dispose() {
        urlEvent.dispose()
        callbacks = emptyList()
    }

    fun exoplayerMetadataReceive(metadata: Metadata) {
        for (i in 0 until metadata.length()) {
            val entry = metadata.get(i)
            // user-defined text frames are forwarded to the ad callbacks
            if (entry is TextInformationFrame && entry.id == "TXXX") {
                callbacks.forEach { callback ->
                    Logger.debug("Meta ${entry.value}")
                    callback.onUserTextReceived(entry.value)
                }
            }
        }
    }

    override fun getContentProgress(): VideoProgressUpdate = videoProgress

    /**
     * Volume is always reported as 100.
     */
    override fun getVolume() = 100

    override fun loadUrl(s: String?, list: MutableList<HashMap<String, String>>?) {
        // A null URL is dropped, and no event fires.
        s ?: return
        urlEvent.trigger(s)
    }

    override fun onAdBreakEnded() {
        Logger.debug("dai ad break ended")
    }

    override fun onAdBreakStarted() {
        Logger.debug("dai ad break started")
    }

    override fun onAdPeriodEnded() {
        Logger.debug("dai ad period ended")
    }

    override fun onAdPeriodStarted() {
        Logger.debug("dai ad period started")
    }

    override fun removeCallback(callback: VideoStreamPlayer.VideoStreamPlayerCallback?) {
        callback ?: return
        callbacks -= callback
    }

    override fun seek(l: Long) {
        Logger.debug("dai requested seek at $l")
    }

    override fun pause() {
        Logger.debug("dai requested pause")
    }

    override fun resume() {
        Logger.debug("dai requested resume")
    }

    /**
     * This stays VIDEO_TIME_NOT_READY until the owner assigns a real update.
     */
    var videoProgress = VideoProgressUpdate.VIDEO_TIME_NOT_READY
}
