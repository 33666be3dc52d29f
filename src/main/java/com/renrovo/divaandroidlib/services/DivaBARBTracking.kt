/*
 * Connects the player to the SpringStreams measurement library by answering its StreamAdapter
 * callbacks with view size, playback position and player name and version. init stores the
 * resolver and engine, reads site, app and version strings from the resolver, then creates the
 * sensor and starts a session. Setup stops quietly if a value or the engine is missing or the
 * video data lacks the required asset state. sessionStart registers this adapter under the video
 * URL and keeps the returned Stream; sessionEnd stops that stream and clear unloads the sensor.
 */
package com.renrovo.divaandroidlib.services

import android.util.Log

import com.renrovo.divaandroidlib.DivaEngine

import de.ixravan.mobile.Meta
import de.ixravan.mobile.SpringStreams
import de.ixravan.mobile.Stream
import de.ixravan.mobile.StreamAdapter

import java.util.HashMap

class DivaBARBTracking() : StreamAdapter {

    internal var resolver: StringResolverService? = null
    internal var player: DivaEngine? = null
    private var sensor: SpringStreams? = null
    var stream: Stream? = null
    private var playerVersion: String? = null
    private var playerName: String? = null
    private var siteName: String? = null
    private var appName: String? = null

    private fun getDataFromResolver(){
        resolver?.let {
            siteName = it.resolve("{Settings.CS6}")
            appName = it.resolve("{Settings.CS7}")
            playerVersion = it.resolve("{diva.MajorVersion}.{diva.MinorVersion}.{diva.PatchVersion}")
            playerName = "Diva"
        }
    }

    private fun setUpSensor() {
        // If a resolved value or the engine is missing, setup ends here and no sensor or stream is
        // created.
        val siteName = this.siteName ?: return
        val appName = this.appName ?: return
        val player = this.player ?: return
        val videoData = player.videoDataService.videoData
        // Tracking begins only when video data exists and its asset state equals 2; otherwise the
        // sensor stays unset.
        if (videoData != null && videoData.assetState == 2) {
            try {
                sensor = SpringStreams.getInstance(siteName, appName, player.activityService.applicationContext)
                sessionStart()
            } catch (e: Exception) {
                Log.e("ERROR", e.message ?: "Error starting the session")
            }
        }
    }

    fun clear() {
        sensor?.unload()
    }

    override fun getHeight(): Int {
        // Reports 0 until the fragment and its view exist.
        return player?.activityService?.divaFragment?.view?.height ?: 0
    }

    override fun getWidth(): Int {
        return player?.activityService?.divaFragment?.view?.width ?: 0
    }

    override fun getDuration(): Int {
        return 0
    }

    override fun getMeta(): StreamAdapter.Meta {
        // height and width call getHeight and getWidth, so the meta carries the view size at the
        // moment the library asks for it.
        return Meta(playerName, playerVersion, height, width)
    }

    override fun getPosition(): Int {
        // The current time is truncated to Int, and is 0 when there is no media player service.
        return player?.mediaPlayerService?.currentTime?.toInt() ?: 0
    }

    override fun isCasting(): Boolean {
        return false
    }

    fun init(resolver: StringResolverService, player: DivaEngine) {
        // Re-initializing after a stream exists unloads the earlier sensor before a new one is
        // created.
        if(this.stream != null){
            this.clear()
        }
        this.resolver = resolver
        this.player = player
        this.getDataFromResolver()
        this.setUpSensor()
    }

    fun sessionEnd() {
        this.stream?.stop()
    }

    fun sessionStart() {
        if(sensor != null && player != null){
            var videoData = player?.videoDataService?.videoData
            // This fallback text is sent as the stream value when no tokenized URL exists.
            var videoUrl: String = "Url not found"
            videoData?.videoSourceURLTokenized?.let {
                videoUrl = it
            }
            videoUrl?.let {
                val refTab = HashMap<String, Any>()
                refTab.put("stream", videoUrl)
                // While the stream is tracked, the library calls back into this adapter for size,
                // position and meta.
                this.stream = sensor?.track(this, refTab)
            }
        }
    }

}
