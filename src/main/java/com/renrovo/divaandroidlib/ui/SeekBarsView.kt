/*
 * Chooses between an on-demand control bar and a live control bar, draws two enhanced timeline
 * views, and shows or hides itself based on the UI service's control visibility. inflateLayout
 * binds the child views first, because the two lateinit bars must exist before any other method
 * runs. initialize then takes services from the engine, subscribes to their events, and calls draw
 * once. After that, each event either redraws the timelines, applies the video type again, or
 * checks visibility again. dispose unsubscribes the keyed service events and clears references
 * before handing off to the base class.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.models.settings.TimelineMode
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.Views
import androidx.core.view.ViewCompat

class SeekBarsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): UIView(context, attrs, defStyleAttr) {
    lateinit var controlBarView: ControlBarView
    private lateinit var controlBarLiveView: ControlBarLiveView
    private var onTimelineRequestListener: OnTimelineRequestListener? = null
    /**
     * Nullable because dispose clears it along with its click listener.
     */
    var controlTimelineOpen: View? = null

    private var mediaPlayerService: MediaPlayerService? = null
    private var settingsService: SettingsService? = null
    private var videoDataService: VideoDataService? = null
    private var activityService: ActivityService? = null
    private var pushService: PushService? = null
    private var timelineOpponentA: EnhancedTimelineView? = null
    private var timelineOpponentB: EnhancedTimelineView? = null
    /**
     * Read once from the divaMode attribute. When true, openAlternateTimelineVisibility never
     * makes the timeline-open icon visible.
     */
    private var isMulticam: Boolean = false
    private var uiService: UIService? = null

    /**
     * Set in initialize. While true, reviewVisibility takes the hide branch whatever the control
     * visibility status is.
     */
    private var isHighlightMode = false

    init {
        isMulticam = readAttribute(R.styleable.DivaSeekBarsView, R.styleable.DivaSeekBarsView_divaMode) == "multicam"
    }

    fun setOnTimelineRequestListener(onTimelineRequestListener: OnTimelineRequestListener?) {
        this.onTimelineRequestListener = onTimelineRequestListener
    }

    /**
     * Forwards the same time to both bars, so the hidden bar already has the right position if the
     * video type switches.
     */
    fun moveSeekTo(time: Long) {
        controlBarView.controlBarSeekView?.moveSeekTo(time)
        controlBarLiveView.controlBarSeekView?.moveSeekTo(time)
    }

    private fun applyVideoType(videoType: StreamingType?) {
        // Every value other than ON_DEMAND counts as live, including a null type. So a null type
        // shows the live bar once settings exist.
        val isLive = videoType != StreamingType.ON_DEMAND

        // Without settings data both bars are hidden whatever the type. settingsLoaded calls this
        // again once settings arrive.
        if (settingsService?.settingData == null) {
            controlBarView.visibility = View.GONE
            controlBarLiveView.visibility = View.GONE
        } else {
            if (isLive) {
                controlBarView.visibility = View.GONE
                controlBarLiveView.visibility = View.VISIBLE
            } else {
                controlBarView.visibility = View.VISIBLE
                controlBarLiveView.visibility = View.GONE
            }
        }
    }

    /**
     * Checks visibility first, then redraws the timelines, wires the open icon to the listener,
     * and finally picks which bar to show.
     */
    private fun draw() {
        reviewVisibility()
        enhancedTimelineDraw()
        controlTimelineOpen?.setOnClickListener { onTimelineRequestListener?.onTimelineRequest() }

        applyVideoType(mediaPlayerService?.streamingType)
    }

    /**
     * Timelines are skipped only when capabilities exist and report no timeline. If video data or
     * capabilities are missing, both timelines still redraw.
     */
    private fun enhancedTimelineDraw() {
        val capabilities = videoDataService?.videoData?.capabilities
        if (capabilities != null) {
            if (!capabilities.timeline)
                return
        }

        timelineOpponentA?.draw()
        timelineOpponentB?.draw()
    }

    private fun reviewVisibility() {
        // A null uiService counts as controls not visible. Showing animates over 200 ms; hiding
        // takes 600 ms and then sets GONE.
        if (uiService?.controlsVisibilityStatus == true && !isHighlightMode)
            Views.Animation.show(this, 200) { visibility = View.VISIBLE }
        else
            Views.Animation.hide(this, 600) { visibility = View.GONE }
    }

    override fun dispose() {
        uiService?.tabletOverlayAnimationEnd?.unsubscribe(this)
        uiService?.tabletOverlayActiveChange?.unsubscribe(this)
        mediaPlayerService?.videoModeChanged()?.unsubscribe(this)
        settingsService?.settingsLoaded()?.unsubscribe(this)
        pushService?.timelineItemsChange?.unsubscribe(this)
        videoDataService?.videoDataChange?.unsubscribe(this)
        pushService?.scoreChange?.unsubscribe(this)

        // The click lambda reads onTimelineRequestListener, so the listener is detached before the
        // reference is cleared.
        controlTimelineOpen?.setOnClickListener(null)
        controlTimelineOpen = null

        mediaPlayerService = null
        settingsService = null
        videoDataService = null
        pushService = null

        onTimelineRequestListener = null

        super.dispose()
    }

    /**
     * Must run before initialize, because applyVideoType touches the lateinit bars and would throw
     * if they were still unbound.
     */
    override fun inflateLayout(context: Context) {
        inflate(this.context, R.layout.diva_seek_bars_view, this)
        controlBarView = findViewById(R.id.control_bar)
        controlBarLiveView = findViewById(R.id.control_bar_live)
        controlTimelineOpen = findViewById(R.id.timeline_open_icon)
        timelineOpponentA = findViewById(R.id.enhanced_timeline_view_opponentA)
        timelineOpponentB = findViewById(R.id.enhanced_timeline_view_opponentB)
    }

    override fun initialize(divaEngine: DivaEngine) {
        mediaPlayerService = divaEngine.mediaPlayerService
        settingsService = divaEngine.settingsService
        videoDataService = divaEngine.videoDataService
        uiService = divaEngine.uiService
        activityService = divaEngine.activityService
        pushService = divaEngine.pushService
        // Any highlights mode other than NONE keeps this view hidden in reviewVisibility.
        isHighlightMode = divaEngine.configuration.highlightsMode != HighlightsMode.NONE

        ViewCompat.setElevation(this, 5f)

        // Runs before the subscriptions so the margin and icon match the current state. It casts
        // layoutParams, so the view needs margin layout params by now.
        openAlternateTimelineVisibility()
        pushService?.timelineItemsChange?.subscribe(this) {
            enhancedTimelineDraw()
        }

        videoDataService?.videoDataChange?.subscribe(this) {
            enhancedTimelineDraw()
        }

        disposables += engine?.chromecastService?.connectionStateChange?.subscribe {
          enhancedTimelineDraw()
        }

        // Every remaining subscription and the first draw happen only when a media player service
        // is present.
        mediaPlayerService?.let {
            it.videoModeChanged().subscribeCompletion(this) { videoType ->
                applyVideoType(videoType)
            }

            settingsService?.settingsLoaded()?.subscribeCompletion(this) {
                applyVideoType(it.streamingType)
            }

            disposables += uiService?.timelineEnabledChangeEvent?.subscribe(this)
            {
                openAlternateTimelineVisibility()
            }

            disposables += uiService?.controlsVisibilityStatusChangeEvent?.subscribe {
                reviewVisibility()
            }

            // The event value picks the background: true gives black behind the expanded details,
            // false gives transparent.
            disposables += uiService?.enhancedTimelineDetailsVisibilityChangeEvent?.subscribe {
                reviewVisibility()
                if (it)
                    setBackgroundColor(Color.BLACK)
                else
                    setBackgroundColor(Color.TRANSPARENT)
            }

            pushService?.scoreChange?.subscribe(this) {
                enhancedTimelineDraw()
            }

            // An active tablet overlay hides the view at once. The animation-end event then checks
            // visibility again.
            uiService?.tabletOverlayActiveChange?.subscribe(this) {
                Views.hide(this)
            }
            uiService?.tabletOverlayAnimationEnd?.subscribe(this) {
                reviewVisibility()
            }

            draw()
        }
    }

    /**
     * For example, with the timeline enabled and the mode not ENHANCED, the bottom margin becomes
     * 13 dp and the icon shows unless in multicam mode. Otherwise the margin is 0 and the icon is
     * gone. Missing settings default to ENHANCED, so the icon stays hidden until settings load.
     */
    fun openAlternateTimelineVisibility() {
        val isTimelineEnabled = uiService?.timelineEnabled ?: false
        val timelineMode = settingsService?.settingData?.behaviour?.timelineMode
                ?: TimelineMode.ENHANCED
        val seekBarViewLayoutParams = layoutParams as ViewGroup.MarginLayoutParams

        if (isTimelineEnabled && timelineMode != TimelineMode.ENHANCED) {
            seekBarViewLayoutParams.setMargins(
                    seekBarViewLayoutParams.leftMargin, seekBarViewLayoutParams.topMargin,
                    seekBarViewLayoutParams.rightMargin,
                    Commons.Math.dpToPx(context, 13)
            )

            if (!isMulticam) {
                controlTimelineOpen?.visibility = View.VISIBLE
            }
        } else {
            seekBarViewLayoutParams.setMargins(
                    seekBarViewLayoutParams.leftMargin, seekBarViewLayoutParams.topMargin,
                    seekBarViewLayoutParams.rightMargin, 0
            )
            controlTimelineOpen?.visibility = View.GONE
        }
    }

    /**
     * Called when the timeline-open icon is tapped, through the listener set with
     * setOnTimelineRequestListener.
     */
    interface OnTimelineRequestListener {
        fun onTimelineRequest()
    }
}
