/*
 * Shows either a play/pause button or a loading spinner and keeps the button's icon in step with
 * the media player's state. initialize takes the engine's services, draws the current state at
 * once, and subscribes to player state, video data and vocabulary changes. dispose removes those
 * subscriptions and the click listener. A click pauses, plays or jumps to live depending on the
 * current state and whether the video is a 24/7 stream, and first makes either a control-bar
 * analytics call or an ad tracking call. showLoader and hideLoader always switch the button and
 * the spinner together, so only one of them is visible.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.Tuple

class PlayPauseView @JvmOverloads constructor(context: Context,
                                     attrs: AttributeSet? = null,
                                     defStyleAttr: Int = 0
) : UIView (context, attrs, defStyleAttr) {

    /**
     * Nullable so that dispose can drop it; while it is null, clicks do nothing.
     */
    private var mediaPlayerService: MediaPlayerService? = null
    private lateinit var videoDataService: VideoDataService
    private lateinit var vocabularyService: VocabularyService
    private var analyticService: AnalyticService? = null
    private lateinit var settingsService: SettingsService
    private lateinit var loader: ProgressBar
    private lateinit var button: ImageButton
    private lateinit var goLive: TextView

    /**
     * The loader, button and go-live label are lateinit and are only assigned here, so they must
     * be found before initialize or any state callback uses them.
     */
    override fun inflateLayout(context: Context) {
        inflate(this.context, R.layout.diva_play_pause_view, this)
        loader = findViewById(R.id.loader)
        button = findViewById(R.id.play_pause_button)
        goLive = findViewById(R.id.go_live_text)
    }

    override fun initialize(divaEngine: DivaEngine) {
        settingsService = divaEngine.settingsService
        // The spinner stays up until a PLAYING, PAUSED or STOPPED state calls hideLoader.
        if (settingsService.settingData == null) {
            showLoader()
        }
        mediaPlayerService = divaEngine.mediaPlayerService
        videoDataService = divaEngine.videoDataService
        vocabularyService = divaEngine.vocabularyService
        analyticService = divaEngine.analyticService


        // Subscriptions and the click handler are set up only when a media player service exists;
        // without one the view never reacts.
        mediaPlayerService?.let { mpService ->
            videoDataService.videoDataChange.subscribeCompletion(this) { newVideoData ->
                this.onMediaPlayerStateChanged(Tuple.Tuple2(State.NULL, mpService.state))
            }
            // Draws the current state without waiting for an event; State.NULL fills the unused
            // previous-state slot.
            this.onMediaPlayerStateChanged(Tuple.Tuple2(State.NULL, mpService.state))
            mpService.stateChanged.subscribeCompletion(this) {
                this.onMediaPlayerStateChanged(it)
            }

            goLive.text = vocabularyService.getTranslation("diva_go_live")
            // Sets the label again in case the vocabulary loads after the first lookup.
            vocabularyService.dataLoaded().subscribeCompletion(this) {
                goLive.text = vocabularyService.getTranslation("diva_go_live")
            }

            button.setOnClickListener {
                this.onPlayPauseClick()
            }
            button.requestFocus()
        }
    }

    override fun dispose() {
        mediaPlayerService?.stateChanged?.unsubscribe(this)
        mediaPlayerService?.let {
            mediaPlayerService = null
        }
        // These services are lateinit, so calling dispose before initialize throws.
        videoDataService.videoDataChange.unsubscribe(this)
        vocabularyService.dataLoaded().unsubscribe(this)
        button.setOnClickListener(null)
        mediaPlayerService = null
        analyticService = null
        super.dispose()
    }

    private fun onPlayPauseClick () {
        mediaPlayerService?.let { mps ->
            if (loader.visibility == View.VISIBLE)
                return
            when (mps.state) {
                State.PLAYING ->
                {
                    // Because of the == false check, a null engine or daiService takes the else
                    // branch and is tracked as an ad click.
                    if (engine?.daiService?.adActive == false) {
                        analyticService?.trackControlbarPause()
                    } else
                        engine?.advService?.trackAdPauseClick()
                    mps.pause()
                }
                State.STOPPED, State.PAUSED -> {
                    if (engine?.daiService?.adActive == false) {
                        analyticService?.trackControlbarPlay()
                    } else
                        engine?.advService?.trackAdPlayClick()
                    // 24/7 streams resume at the live edge
                    if (videoDataService.videoData?.is24_7() == true)
                        mps.goToLive()
                    else
                        mps.play()
                }
                else -> {}
            }
        }
    }

    /**
     * Only the new state is read; a null new state is treated like loading.
     */
    private fun onMediaPlayerStateChanged(tuple: Tuple.Tuple2<State, State>) {
        val t2 = tuple.second
        if (t2==null) {
            showLoader()
            goLive.visibility = View.GONE
            return
        }
        when (t2) {
            State.PLAYING -> {
                hideLoader()
                button.setImageResource(R.drawable.diva_control_pause)
                // The tag mirrors the icon, which shows the action the next click will take.
                button.tag = "pause"
                goLive.visibility = View.GONE
            }
            State.PAUSED, State.STOPPED -> {
                hideLoader()
                button.setImageResource(R.drawable.diva_control_play)
                button.tag = "play"
                // For a paused or stopped 24/7 stream the prompt is shown, because a click will
                // then call goToLive.
                goLive.visibility = if (videoDataService.videoData?.is24_7() == true) View.VISIBLE else View.GONE
            }
            State.BUFFERING -> {
                showLoader()
                goLive.visibility = View.GONE
            }
            else -> { goLive.visibility = View.GONE }
        }
    }

    private fun hideLoader() {
        loader.visibility = View.GONE
        button.visibility = View.VISIBLE
    }

    private fun showLoader() {
        button.visibility = View.GONE
        loader.visibility = View.VISIBLE
    }
}
