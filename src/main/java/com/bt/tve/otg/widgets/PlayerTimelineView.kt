/*
 * Shows a playback seek bar, live/replay status and a horizontal list of timeline events, and
 * keeps them in step with the shared PlayerManager. ViewModel LiveData supplies the trim offset,
 * event duration, content type and event list, and setupSeekBar switches between live and replay
 * modes from them. Player callbacks drive progress and live-indicator updates. Selecting an event
 * from the list or the seek bar highlights it in both places and shows a tooltip. The
 * isTrackingTouch flag, set while the user drags, stops progress updates and switches how event
 * highlights are handled.
 */
package com.bt.tve.otg.widgets

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHub
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bt.btsport.R
import com.bt.tve.otg.player.views.BasePlayerView
import com.bt.tve.otg.player.views.EventTimeline
import com.bt.tve.otg.player.views.ProPlayerFragment
import com.bt.tve.otg.player.views.ProPlayerViewModel
import com.bt.tv.commonplayer.PlayerManager
import app.content.EventPlayable
import app.content.PlaybackRequestBuilder
import app.content.LiveStreamPlayable
import app.error.AnalyticsEvents
import java.util.Locale
import kotlin.math.max

class PlayerTimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val logTag = PlayerTimelineView::class.java.simpleName

    private var selectedEvent: EventTimeline.TimelineEvent? = null
    private var eventTooltip: PlayerTimelineEventTooltip? = null

    /**
     * Seek bar progress in seconds captured when a drag starts; showSeekFeedback compares the
     * final progress against it.
     */
    private var lastSeekPosition = 0 //used for analytics

    private var seekBar: TimelineSeekBar? = null
    private var goLiveIndicator: View? = null
    private var liveIndicator: View? = null
    private var elapsedTimeText: TextView? = null
    private var totalTimeText: TextView? = null
    private var durationGroup: Group? = null
    private var timelineRecycler: RecyclerView? = null
    /**
     * Event length in whole seconds, used as the seek bar max and for the total-time label.
     */
    private var eventDuration = 0
    private var isReplay = false
    private var isTrackingTouch = false
    /**
     * Seconds trimmed from the start of the stream; seek bar values are relative to this offset,
     * while player positions are absolute.
     */
    private var trimInSec = 0
    private var eventSelectionListener: EventSelectionListener? = null

    private val playbackListener = PlaybackEventListener()
    private val visibilityListener = VisibilityCallback()
    private val timelineAdapter by lazy {
        PlayerTimelineAdapter(TimelineEventListener())
    }
    /**
     * Live point is taken as 18000 ms before the player's reported duration, recomputed on every
     * read, so it moves as the stream grows.
     */
    private val livePointInMs
        get() = (PlayerManager.getDuration() - 18000L).toInt()

    init {
        initViews()
    }

    /**
     * Refresh valued used for replay duration display.
     */
    fun updateReplayDuration() {
        // Skipped when the seek bar was not inflated; the label update below still runs.
        seekBar?.let {
            Log.d(logTag, "Seekbar max (replay) set to: $eventDuration")
            it.seekBarMax = eventDuration
            it.trimInSec = trimInSec
        }

        // Posted so the label text is set on the view's message queue.
        totalTimeText?.post {
            totalTimeText?.let {
                it.text =
                    it.context?.getString(
                        R.string.video_total_duration,
                        PlayerTimelineView@ this.formatTime(PlayerTimelineView@ this.eventDuration * 1000)
                    )
            }
        }
    }

    /**
     * Marks the event as selected in the adapter, the seek bar and the tooltip. The tooltip's
     * close action deselects the same event.
     */
    fun showEventTooltip(
        event: EventTimeline.TimelineEvent,
        anchor: PlayerTimelineEventTooltip.TooltipAnchor,
        trackAnalytics: Boolean
    ) {
        selectedEvent = event
        timelineAdapter.highlightEvent(event)
        // While the user drags, the seek bar owns its own position, so its selection is left
        // alone.
        if (!isTrackingTouch) {
            seekBar?.selectEvent(event)
        }

        eventTooltip?.let {
            it.bind(event) { deselectEvent(event) }
            it.setAnchorView(anchor)
        }

        if (trackAnalytics) {

            AnalyticsHub.trackEventDetail(
                AnalyticsEvent.KEY_MOMENT_SELECTED,
                event.misValue,
                event.id
            )
        }
    }

    /**
     * Display and update the current player's progress.
     *
     * @param positionMs the current player's progress in milliseconds
     */
    private fun updateProgress(positionMs: Int) {
        // Ignored during a drag so player updates do not move the thumb out from under the user's
        // finger.
        if (!isTrackingTouch) {
            seekBar?.let {
                // Converts to seconds relative to the trim point and clamps at zero, e.g. 125000
                // ms with 20 s trimmed gives 105; a position inside the trimmed part gives 0.
                val playbackTimeInSeconds = max(0, (positionMs / 1000) - trimInSec)

                if (isReplay) {
                    elapsedTimeText?.post {
                        elapsedTimeText?.text =
                            PlayerTimelineView@ this.formatTime(playbackTimeInSeconds * 1000)
                    }
                }

                // The animated setProgress overload only exists from API 24 (N).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    it.setProgress(playbackTimeInSeconds, true)
                } else {
                    it.progress = playbackTimeInSeconds
                }

                // Set current player duration as secondary progress for seekbar
                it.secondaryProgress = max(0, (PlayerManager.getDuration() / 1000) - trimInSec)
            }
        }
    }

    private fun selectEvent(
        event: EventTimeline.TimelineEvent,
        anchorView: PlayerTimelineEventTooltip.TooltipAnchor,
        trackAnalytics: Boolean
    ) {
        // Focusing the already selected event toggles it off, but during a drag it is re-shown
        // instead of being toggled.
        if (selectedEvent?.equals(event) == true && !isTrackingTouch) { //deselect already selected event
            deselectEvent(event)
        } else {
            showEventTooltip(event, anchorView, trackAnalytics)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration here is paired with removal in onDetachedFromWindow, so the view gets no
        // player or overlay callbacks while detached.
        PlayerManager.addListener(playbackListener)
        BasePlayerView.addOverlayListener(visibilityListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PlayerManager.removeListener(playbackListener)
        BasePlayerView.removeOverlayListener(visibilityListener)
        timelineAdapter.release()
    }

    private fun attachSeekListener() {
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (isReplay) {
                    elapsedTimeText?.text = formatTime(progress * 1000)
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Cleared before seeking so progress updates resume as soon as the player reports
                // new positions.
                isTrackingTouch = false
                eventSelectionListener?.onSelectionEnded()

                //Log seek time via analytics
                showSeekFeedback(seekBar?.progress ?: 0)

                // Progress is in seconds. Multiply by secs to get millisecs as referenced video. Also add trimIn to account for trimmed video
                val progressInMs = seekBar?.let { (it.progress + trimInSec) * 1000 }
                PlayerManager.seek(progressInMs ?: 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isTrackingTouch = true
                // Recorded before the thumb moves, so the analytics delta covers the whole drag.
                lastSeekPosition = seekBar?.progress ?: 0
                this@PlayerTimelineView.seekBar?.clearSelectedEvent()
                eventSelectionListener?.onSelectionStarted()
            }
        })

        // Seek to the live point when GO LIVE is clicked.
        goLiveIndicator?.setOnClickListener {
            AnalyticsEvents.trackEvent(AnalyticsEvent.GO_LIVE_SELECTED)
            PlayerManager.seek(livePointInMs)
        }
    }

    fun observeViewModel(
        fragment: ProPlayerFragment,
        eventSelectionListener: EventSelectionListener
    ) {
        // Stored so focus and drag events are also passed on to the caller.
        this.eventSelectionListener = eventSelectionListener
        val viewModel = ViewModelProvider(fragment).get(ProPlayerViewModel::class.java)
        viewModel.authEvents.observe(fragment.viewLifecycleOwner) {
            // Expects a non-null value; a null emission throws here.
            trimInSec = it!!.trimInTimeSecs
            // This cast throws ClassCastException if the playback asset is not a LiveStreamPlayable.
            eventDuration = (it as LiveStreamPlayable).durationSeconds
            Log.d(logTag, "Trim in secs: $trimInSec | event duration: $eventDuration")

            // Reapplies the seek bar setup with the new trim and duration, whichever of the two
            // LiveData emits first.
            viewModel.playerEvents.value?.let { data ->
                setupSeekBar(data)
            }
        }

        viewModel.playerEvents.observe(fragment.viewLifecycleOwner) {
            it?.let { data -> setupSeekBar(data) }
        }

        viewModel.alertTimeline.observe(fragment.viewLifecycleOwner) { list ->
            timelineAdapter.submitList(list)
            seekBar?.timelineEvents = list
            // Keeps the newest, last entry in view after each list update.
            timelineRecycler?.scrollToPosition(list.size - 1)
        }
    }

    private fun toHours(ms: Int): Int = ms / 1000 / 60 / 60

    private fun toMinutes(ms: Int): Int = ms / 1000 / 60

    private fun toSeconds(ms: Int): Int = ms / 1000

    /**
     * Helper function to convert an elapsed time in milliseconds to hh:mm:ss time format.
     *
     * @param ms the elapsed time in milliseconds
     * @return The elapsed time in hh:mm:ss format, or mm:ss when under an hour
     */
    private fun formatTime(ms: Int): String {
        // Splits the value into parts by subtracting each larger unit before computing the next,
        // e.g. 3725000 ms gives 1 h, 2 min, 5 s, so "01:02:05"; 125000 ms gives "02:05". Integer
        // division drops leftover milliseconds.
        val hours = toHours(ms)
        val minutes = toMinutes(ms - hours * 60 * 60 * 1000)
        val seconds = toSeconds(ms - hours * 60 * 60 * 1000 - minutes * 60 * 1000)
        return if (hours > 0) {
            String.format(Locale.UK, "%02d:%02d" + ":%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.UK, "%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Remove and detach event view
     */
    private fun deselectEvent(event: EventTimeline.TimelineEvent?) {
        // Undoes showEventTooltip across the tooltip, the adapter and the seek bar, so the same
        // event can be selected again.
        selectedEvent = null
        eventTooltip?.hide()
        timelineAdapter.clearHighlight(event)
        seekBar?.clearSelectedEvent()
    }

    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        // Attaches the inflated layout directly to this ConstraintLayout.
        val view = inflater.inflate(R.layout.player_timeline_view_layout, this, true)
        seekBar = view.findViewById(R.id.timeline_progress)
        liveIndicator = view.findViewById(R.id.live_indicator)
        goLiveIndicator = view.findViewById(R.id.go_live_indicator)
        elapsedTimeText = view.findViewById(R.id.video_elapsed_time)
        totalTimeText = view.findViewById(R.id.video_total_time)
        // Looked up from the root view, not this layout, so the group may live outside this
        // widget.
        durationGroup = rootView.findViewById(R.id.duration_group)
        timelineRecycler = view.findViewById(R.id.timeline_recyclerview)
        timelineRecycler?.let { recycler ->
            recycler.layoutManager = LinearLayoutManager(
                recycler.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            recycler.adapter = timelineAdapter
        }
        eventTooltip = view.findViewById(R.id.event_tooltip)
        // Seek bar taps go through the same listener as list taps, so both paths use selectEvent.
        seekBar?.eventListener = TimelineEventListener()

        timelineRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // When the tooltip cannot follow the scroll offset, the selection is dropped
                // rather than left pointing at a moved item.
                if (eventTooltip?.offsetBy(dx) == false) {
                    selectedEvent?.let {
                        deselectEvent(it)
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The tooltip is repositioned only once scrolling stops; any other state counts as
                // an ongoing selection gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    eventSelectionListener?.onSelectionEnded()
                    eventTooltip?.positionTooltip()
                } else {
                    eventSelectionListener?.onSelectionStarted()
                }
            }
        })

        attachSeekListener()
    }

    private fun showSeekFeedback(seekBarPercentage: Int) {
        seekBar?.let {
            // A zero max means setup has not run yet; this branch also avoids dividing by zero
            // below.
            if (it.max == 0) {
                AnalyticsEvents.trackExtraDetail(
                    AnalyticsEvent.PLAY_SEEK,
                    "Seekbar not ready"
                )
            } else if (lastSeekPosition < seekBarPercentage) {
                // Reports the change as a whole-number share of the seek bar range, e.g. max 5400,
                // start 1000, end 1540 gives "+10%". Equal positions fall through to "-0%".
                AnalyticsEvents.trackExtraDetail(
                    AnalyticsEvent.PLAY_SEEK,
                    "+".plus((seekBarPercentage - lastSeekPosition) * 100 / it.max)
                        .plus(
                            "%"
                        )
                )
            } else {
                AnalyticsEvents.trackExtraDetail(
                    AnalyticsEvent.PLAY_SEEK,
                    "-".plus((lastSeekPosition - seekBarPercentage) * 100 / it.max)
                        .plus(
                            "%"
                        )
                )
            }
        }
    }

    private fun updateSeekBarMax() {
        Log.d(logTag, "Seekbar max set to: $eventDuration")
        seekBar?.let {
            it.seekBarMax = eventDuration
            it.trimInSec = trimInSec
        }
    }

    private fun setupSeekBar(data: PlaybackRequestBuilder) {
        // EventPlayable content is treated as live: the seek bar max is set and the duration
        // labels are hidden. Any other content is treated as a replay with visible elapsed and
        // total times and no live indicators.
        if (data.content is EventPlayable) {
            isReplay = false
            durationGroup?.visibility = View.GONE
            updateSeekBarMax()
        } else {
            isReplay = true
            liveIndicator?.visibility = View.GONE
            goLiveIndicator?.visibility = View.GONE
            durationGroup?.visibility = View.VISIBLE
            updateReplayDuration()
        }
    }

    /**
     * Shows and hides the whole timeline with the player overlay; hiding clears selectedEvent so
     * the next focus opens the tooltip rather than toggling it off.
     */
    inner class VisibilityCallback : BasePlayerView.OverlayControlListener() {
        override fun onOverlayShown() {
            visibility = View.VISIBLE
        }

        override fun onHideOverlays() {
            visibility = View.GONE
            selectedEvent = null
        }
    }

    inner class PlaybackEventListener : PlayerManager.PlayerManagerListener() {
        private fun scheduleLiveCheck() {
            // Posted so the live check and the indicator updates run on this view's message queue.
            post { checkLiveState(this@PlayerTimelineView, this@PlaybackEventListener) }
        }

        override fun onMediaPlaying() {
            scheduleLiveCheck()
        }

        override fun onMediaResume() {
            onMediaPlaying()
        }

        override fun onMediaSeekComplete() {
            Log.d(logTag, "onMediaSeekComplete")
            scheduleLiveCheck()
            // After any seek the previous selection no longer matches the playhead, so the
            // tooltip, highlights and seek bar selection are cleared.
            post { resetAfterSeek(this@PlayerTimelineView) }
        }

        override fun onBitrateChanged(position: Int) {
            // Progress is only refreshed when the player reports a bitrate change with its
            // position.
            this@PlayerTimelineView.updateProgress(position)
        }

        private fun resetAfterSeek(playerView: PlayerTimelineView) {
            playerView.eventTooltip?.hide()
            playerView.timelineAdapter.clearHighlights()
            playerView.seekBar?.clearSelectedEvent()
        }

        // update live indicators based on current position and live position
        private fun checkLiveState(
            playerView: PlayerTimelineView,
            listener: PlaybackEventListener
        ) {
            // Replay content has no live point, so the indicators stay as setupSeekBar left them.
            if (playerView.isReplay) return
            val currentPosition = PlayerManager.getCurrentPosition()
            if (currentPosition == 0) {
                // retry later while no position is available yet
                playerView.postDelayed({ listener.scheduleLiveCheck() }, 500)
                return
            }
            val livePoint = playerView.livePointInMs
            Log.d(
                playerView.logTag,
                "Current Pos (with 5sec buffer): $currentPosition | live pos: $livePoint"
            )
            // Any position before the live point offers GO LIVE; at or past it, the LIVE badge is
            // shown instead.
            if (currentPosition < livePoint) {
                playerView.goLiveIndicator?.visibility = View.VISIBLE
                playerView.liveIndicator?.visibility = View.GONE
                Log.d(playerView.logTag, "Showing 'GO LIVE'")
            } else {
                playerView.goLiveIndicator?.visibility = View.GONE
                playerView.liveIndicator?.visibility = View.VISIBLE
                Log.d(playerView.logTag, "Showing 'LIVE'")
            }
        }
    }

    inner class TimelineEventListener : EventSelectionListener {
        override fun onEventFocused(
            event: EventTimeline.TimelineEvent,
            anchorView: PlayerTimelineEventTooltip.TooltipAnchor,
            trackAnalytics: Boolean
        ) {
            seekBar?.let {
                // Returns early when the seek bar has no event list; the index itself is not used
                // further.
                val index = it.timelineEvents?.indexOf(event) ?: return
                eventSelectionListener?.onEventFocused(event, anchorView, trackAnalytics)
                selectEvent(event, anchorView, trackAnalytics)
            }
        }

        override fun onEventHighlightChanged(event: EventTimeline.TimelineEvent, highlight: Boolean) {
            // Seek bar highlight changes matter only during a drag, when they follow the thumb
            // across events.
            if (!isTrackingTouch) {
                return
            }

            if (highlight) {
                seekBar?.let {
                    val index = it.timelineEvents?.indexOf(event) ?: return
                    // Returns when the item is not laid out, so off-screen events are not selected
                    // while dragging.
                    val viewHolder = timelineRecycler?.findViewHolderForAdapterPosition(index)
                        ?: return
                    val view = viewHolder.itemView
                    post {
                        (viewHolder as TimelineViewHolder).onItemClicked(view, false)
                        scrollToPosition(index)
                    }
                }

            } else {
                eventTooltip?.hide()
                timelineAdapter.clearHighlight(event)
            }
        }

        /**
         * Offsets the item by half the list width, e.g. 1080 px wide puts its start 540 px from
         * the left edge.
         */
        fun scrollToPosition(index: Int) {
            (timelineRecycler?.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(index, timelineRecycler?.let {
                    it.width / 2
                } ?: run {
                    100
                })
        }

        override fun onSelectionStarted() {
        }

        override fun onSelectionEnded() {
        }
    }

    /**
     * Callbacks for event focus, highlight changes and the start and end of user interaction with
     * the seek bar or list.
     */
    interface EventSelectionListener {
        fun onSelectionStarted()
        fun onSelectionEnded()
        fun onEventFocused(
            event: EventTimeline.TimelineEvent,
            anchorView: PlayerTimelineEventTooltip.TooltipAnchor,
            trackAnalytics: Boolean
        )

        fun onEventHighlightChanged(event: EventTimeline.TimelineEvent, highlighted: Boolean)
    }
}
