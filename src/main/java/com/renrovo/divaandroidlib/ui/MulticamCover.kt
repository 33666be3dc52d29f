/*
 * Shows a full-screen cover that fades in when the multicam service reports multicam mode on and
 * fades out when it reports off. It starts a multicam playlist after the fade-in and tears it down
 * after the fade-out. playlistStart mutes the main player, may pause it, and builds a fresh
 * playlist. playlistEnd disposes the playlist and restores audio and playback, using the paused
 * flag kept in the companion object.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.DivaEngineMulticamPlaylist
import com.renrovo.divaandroidlib.services.ChromecastConnectionState
import com.renrovo.divaandroidlib.services.ChromecastService
import com.renrovo.divaandroidlib.services.EntitlementService
import com.renrovo.divaandroidlib.services.MulticamService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.WeakRefHolder

import java.lang.ref.WeakReference
import java.util.Date

class MulticamCover @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {

    var multicam: MulticamService? by WeakRefHolder(WeakReference(null))
    var chromecastService: ChromecastService? = null
    var mediaPlayerService: MediaPlayerService? = null
    var entitlementService: EntitlementService? = null
    var playlist: DivaEngineMulticamPlaylist? = null

    init {
        visibility = View.GONE
        alpha = 0f
    }

    override fun dispose() {
        multicam = null
        playlist?.dispose()
        playlist = null
        entitlementService = null
        mediaPlayerService = null
        chromecastService = null
        super.dispose()
    }

    override fun initialize(divaEngine: DivaEngine) {
        multicam = divaEngine.multicamService
        chromecastService = divaEngine.chromecastService
        mediaPlayerService = divaEngine.mediaPlayerService
        entitlementService = divaEngine.entitlementService

        // An empty listener makes the cover clickable, so taps on it are consumed instead of
        // reaching views underneath.
        setOnClickListener { }

        multicam?.let {
            disposables += it.multicamModeChanged.subscribe(this) {
                if (it) {
                    visibility = View.VISIBLE
                    animate().withEndAction {playlistStart()}
                            .alpha(1f)
                            .setDuration(500)

                } else {
                    // Runs before the fade-out because it reads the playlist, which playlistEnd
                    // disposes once the animation ends.
                    trackAnalytics()
                    animate().withEndAction {
                        visibility = View.GONE
                        playlistEnd()
                    }.alpha(0f)
                            .setDuration(500)
                }
            }
        }
    }

    fun playlistStart() {
        engine?.let {engine ->
            multicam?.let {m ->
                engine.alertsService.backAlertInvalidate()
                engine.pitchService.load()

                // Mute the main player while the multicam playlist runs, remembering whether it was playing
                if (chromecastService?.connectionState == ChromecastConnectionState.disconnected) {
                    mediaPlayerService?.mute(true)

                    wasPlaying = false
                    // Live-sync streams are left running; any other stream that is playing is
                    // paused and flagged for resume in playlistEnd.
                    if (mediaPlayerService?.streamingType != StreamingType.LIVE_SYNC && mediaPlayerService?.state == State.PLAYING)
                    {
                        wasPlaying = true
                        mediaPlayerService?.pause()
                    }
                }

                playlist?.dispose()
                // The view's context must be a FragmentActivity, otherwise this cast throws.
                playlist = DivaEngineMulticamPlaylist(engine, m.videoDatas, context as FragmentActivity)
                playlist?.play()

                m.multicamPbpCurrent?.let {
                    engine.analyticService.trackMulticamOpen(it.type)
                }

                playlist?.multicam?.uiService?.multicamTimeSpent = Date()
            }
        }
    }

    fun playlistEnd() {
        playlist?.dispose()
        playlist = null
        if (chromecastService?.connectionState == ChromecastConnectionState.disconnected) {
            mediaPlayerService?.mute(false)

            // Resumes only a player that playlistStart paused, and not while the entitlement
            // heartbeat reports an error.
            if (wasPlaying  && entitlementService?.heartBeatError == null) {
                mediaPlayerService?.play()
            }
        }
    }
    fun trackAnalytics() {
        playlist?.multicam?.let { if(it.uiService?.vrMode == true) playlist?.multicam?.analyticService?.track360VrDisable(true) }

        multicam?.let {multicam ->
            multicam.multicamPbpCurrent?.let {
                // Reports elapsed milliseconds since multicamTimeSpent; for example, opened at
                // 1000 and closed at 6000 gives 5000, and with no start time the subtraction uses
                // 0.
                playlist?.multicam?.analyticService?.let {a ->
                    a.trackMulticamClose(it.type,
                            Date().time - (playlist?.multicam?.uiService?.multicamTimeSpent?.time ?: 0L))
                }
            }
        }
    }

    /**
     * A single flag shared by every MulticamCover instance; dispose does not reset it.
     */
    companion object engineOldState {
        var wasPlaying = false
    }
}
