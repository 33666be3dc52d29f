/*
 * Shows a horizontal seek bar whose handle position stands for playback time, either over the
 * whole video or, when chapters exist, over the current chapter. Player duration, time and
 * chapter-change events all call refresh, which turns a time into a pixel offset and moves the
 * handle and the filled progress view together, unless the user is seeking. Touches on the handle
 * container follow a down, move, up sequence. Down enters seek mode and fires seekStart, each move
 * repositions the handle and fires seeking, and up or cancel seeks the player and fires seekEnd.
 * The TV methods step the same handle by percentages, and initialize relies on the views that
 * inflateLayout looks up.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService

class ControlBarSeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        UIView(context, attrs, defStyleAttr) {

    private var settingsService: SettingsService? = null

    private var vocabularyService: VocabularyService? = null

    private var mediaPlayerService: MediaPlayerService? = null
    private var chaptersService: ChaptersService? = null
    private var resolverService: StringResolverService? = null
    private var handleZoomInAnimation: Animation? = null
    private var handleZoomOutAnimation: Animation? = null

    /**
     * Gap between the handle container's x and the finger's raw x at touch down, so during a drag
     * the handle keeps that distance from the finger instead of jumping to it.
     */
    private var firstXHanldePosition: Int = 0

    /**
     * initialize replaces this and the other two events with fresh instances, so listeners
     * attached before initialize are dropped.
     */
    internal var seekStart = Event<Long>()

    var seekEnd = Event<Long>()

    //return the time(in milliseconds) of selected progress
    internal var seeking = Event<Long>()

    /**
     * Space in dp kept clear at the bar's right end; the handle's x is never allowed past the
     * bar's right edge minus this.
     */
    private val MARGIN_BAR = 20
    /**
     * Pixel tolerance used by timeFromPositionPoint to treat a handle near its right limit as
     * being at the end.
     */
    private val THRESHOLD = 3

    private lateinit var handleBar: View
    private lateinit var containerBar: View
    private lateinit var handleContainer: ViewGroup
    private lateinit var progressBar: View

    /**
     * While true, time and duration updates from the player leave the handle alone, so they cannot
     * pull it away from where the user is seeking.
     */
    internal var isSeekMode = false
        private set

    override fun inflateLayout(context: Context) {
        handleZoomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.diva_circle_handle_progress_bar_zoom_in)
        handleZoomOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.diva_circle_handle_progress_bar_zoom_out)

        View.inflate(getContext(), R.layout.diva_control_bar_seek_view, this)
        handleBar = findViewById(R.id.barHandle)
        containerBar = findViewById(R.id.barContainer)
        progressBar = findViewById(R.id.barProgress)
        handleContainer = findViewById(R.id.handleContainer)
    }

    override fun initialize(divaEngine: DivaEngine) {
        this.seekStart = Event()
        this.seekEnd = Event()
        this.seeking = Event()

        this.mediaPlayerService = divaEngine.mediaPlayerService
        this.settingsService = divaEngine.settingsService
        this.vocabularyService = divaEngine.vocabularyService
        this.resolverService = divaEngine.stringResolverService
        this.chaptersService = divaEngine.chaptersService

        // With no media player the method stops here, leaving colors, subscriptions and touch
        // handling unset.
        val mediaPlayerService = this.mediaPlayerService ?: return

        applyColor()
        vocabularyService?.dataLoaded()?.subscribeCompletion(this) { this.applyColor() }

        // Posted so it runs after layout, once containerBar has a width; before that the position
        // would come out as zero.
        post { updateHandlePoint(getPositionPointFromTime(mediaPlayerService.currentTime, mediaPlayerService.duration), false) }

        mediaPlayerService.videoDurationUpdated().subscribeCompletion(this) { _ -> this.refresh() }
        mediaPlayerService.videoTimeUpdated().subscribeCompletion(this) { _  -> this.refresh() }
        disposables += chaptersService?.currentChapterChange?.subscribe(this) { _  -> this.refresh() }

        handleContainer.setOnTouchListener { v, motionEvent -> onHandleTouched(v, motionEvent) }
        // Stores the bar's width in the engine's UI service on every layout change, skipping zero
        // widths.
        containerBar.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            if (view.width > 0)
                this.engine?.uiService?.progressBarWidth = view.width
        }
    }

    private fun applyColor() {
        if (this.settingsService?.settingData == null) return
        if (this.resolverService == null) return

        val progressBarColor = this.settingsService?.settingData?.customColor?.getColor("controlbarProgressBarBg", resolverService!!) ?: 0
        Commons.Colors.setDrawableColor(handleBar.background, progressBarColor)
        progressBar.setBackgroundColor(progressBarColor)
    }

    /**
     * Removes the chapter offset before placing the handle. A chapter starting at absolute 70,000
     * ms with video position 0 at 10,000 gives an offset of 60,000, so time 75,000 lands 15,000 ms
     * into the chapter. Fires seeking.
     */
    internal fun moveSeekTo(time: Long) {
        val currentChapter = this.chaptersService?.currentChapter
        val difference = if (currentChapter != null) {
            val currentChapterStartTime = currentChapter.timeCodeIn.time
            val videoStartTime = this.mediaPlayerService?.timeToAbsolute(0)?.time ?: 0L
            currentChapterStartTime - videoStartTime
        } else 0L

        this.updateHandlePoint(getPositionPointFromTime(time - difference, durationResolved()), true)
    }

    private fun onHandleTouched(v: View, motionEvent: MotionEvent): Boolean {
        // Masking drops the pointer-index bits. Actions other than down, move, up or cancel return
        // false, leaving the event unconsumed.
        when (motionEvent.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> handleTouched(motionEvent)
            MotionEvent.ACTION_MOVE -> {
                handleMoved(motionEvent)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handleRelease()
            else -> return false
        }
        return true
    }

    private fun handleTouched(motionEvent: MotionEvent) {
        // A second down while already seeking is ignored, so seekStart fires once per drag.
        if (isSeekMode) return
        isSeekMode = true

        // Example: handle at x 200 and finger at raw x 230 store -30, so a later raw x of 330 puts
        // the handle at 300.
        firstXHanldePosition = handleContainer.x.toInt() - motionEvent.rawX.toInt()
        handleBar.startAnimation(handleZoomInAnimation)

        seekStart.trigger(timeFromPositionPoint)
    }

    private fun handleMoved(motionEvent: MotionEvent) {
        if (!isSeekMode) return

        val xPosition = motionEvent.rawX.toInt() + firstXHanldePosition
        updateHandlePoint(xPosition.toFloat(), true)
        updateProgressBar()
    }

    private fun handleRelease() {
        if (!isSeekMode) return

        isSeekMode = false
        handleBar.startAnimation(handleZoomOutAnimation)

        // Both the seek and seekEnd read the time from the handle's final x.
        mediaPlayerService?.seekTo(timeFromPositionPoint)
        seekEnd.trigger(timeFromPositionPoint)
    }

    /**
     * Scales the time's share of the duration to the bar width. 30,000 of 120,000 ms on a 400 px
     * bar gives 100 px. While the player's duration is not positive, the handle keeps its current
     * x.
     */
    private fun getPositionPointFromTime(time: Long, duration: Long): Float {
        val mediaPlayerService = this.mediaPlayerService ?: return 0f
        if (mediaPlayerService.duration <= 0) return handleContainer.x
        val ratio = time.toFloat() / duration
        return containerBar.width * ratio
    }

    /**
     * Inverse of getPositionPointFromTime, with the chapter offset added back. On a 400 px bar
     * with 120,000 ms resolved duration, x 100 gives 30,000 plus the offset.
     */
    val timeFromPositionPoint: Long
        get() {
            val mediaPlayerService = this.mediaPlayerService ?: return 0
            val currentChapter = chaptersService?.currentChapter
            val chapterOffset = if (currentChapter != null) currentChapter.timeCodeIn.time - mediaPlayerService.timeToAbsolute(0).time else 0L

            var x = handleContainer.x
            // Within THRESHOLD pixels of the handle's right limit the handle counts as fully at the end, so
            // the result reaches the full duration even though the handle is clamped short of it.
            val maxLimit = containerBar.x + containerBar.width - Commons.Math.dpToPx(context, MARGIN_BAR)
            if (maxLimit - x < THRESHOLD) x = containerBar.width.toFloat()
            // A handle at the far left maps straight to the chapter start, or 0 without chapters.
            if (x == 0f) return chapterOffset

            val ratio = x / containerBar.width
            val time = (ratio * durationResolved()).toLong()

            return time + chapterOffset
        }

    /**
     * Keeps x between 0 and the right limit, then moves the handle and resizes the progress view.
     * Only when sendEvents is true does seeking fire, so player-driven updates pass false.
     */
    private fun updateHandlePoint(xPosition: Float, sendEvents: Boolean) {
        var result = xPosition
        val maxLimit = containerBar.x + containerBar.width - Commons.Math.dpToPx(context, MARGIN_BAR)
        // The upper clamp runs first. If the bar is narrower than the margin, maxLimit is negative
        // and the lower clamp leaves the handle at 0.
        if (result > maxLimit) result = maxLimit
        if (result < 0) result = 0f

        this.handleContainer.x = result
        this.updateProgressBar()

        if (sendEvents) this.seeking.trigger(timeFromPositionPoint)
    }

    private fun updateProgressBar() {
        val lp = progressBar.layoutParams
        // The filled part's width equals the handle's x, so it ends where the handle begins;
        // assigning layoutParams again makes the view lay out with the new width.
        lp.width = handleContainer.x.toInt()
        progressBar.layoutParams = progressBar.layoutParams
    }

    /**
     * Length the bar stands for. It is the whole video without chapters and the chapter's own
     * duration for a non-live chapter. For a live chapter it runs from the chapter start to the
     * absolute time of the player's duration, so it grows with the stream. It returns 0 if a
     * service is missing or chapters exist but none is current.
     */
    private fun durationResolved(): Long {
        val chaptersService = this.chaptersService ?: return 0
        val mediaPlayerService = this.mediaPlayerService ?: return 0

        val currentTime = mediaPlayerService.currentTime
        if (!chaptersService.hasChapters) return mediaPlayerService.duration

        val currentChapter = chaptersService.currentChapter ?: return 0
        return if (!currentChapter.isLive)
            currentChapter.duration
        else
            mediaPlayerService.timeToAbsolute(mediaPlayerService.duration).time - currentChapter.timeCodeIn.time
    }

    fun refresh() {
        val chaptersService = this.chaptersService ?: return
        val mediaPlayerService = this.mediaPlayerService ?: return

        // Chapter time is the player's absolute time minus the chapter start; absolute 95,000 with
        // a start of 80,000 gives 15,000 into the chapter.
        val currentTime = mediaPlayerService.currentTime
        if(!chaptersService.hasChapters) {
            this.onVideoTimeUpdated(currentTime, mediaPlayerService.duration)
            return
        }

        // Chapters exist but none is current, so the handle is not moved.
        val currentChapter = chaptersService.currentChapter ?: return

        if(!currentChapter.isLive) {
            val currentTimeAbs = mediaPlayerService.timeToAbsolute(currentTime).time
            val currentTimeValue = currentTimeAbs - currentChapter.timeCodeIn.time
            this.onVideoDurationUpdated(currentTimeValue, currentChapter.duration)
            this.onVideoTimeUpdated(currentTimeValue, currentChapter.duration)
        }
        else {
            val currentTimeAbs = mediaPlayerService.timeToAbsolute(currentTime).time
            val currentTimeValue = currentTimeAbs - currentChapter.timeCodeIn.time
            val duration = mediaPlayerService.timeToAbsolute(mediaPlayerService.duration).time - currentChapter.timeCodeIn.time
            this.onVideoDurationUpdated(currentTimeValue, duration)
            this.onVideoTimeUpdated(currentTimeValue, duration)
        }
    }

    private fun onVideoTimeUpdated(time: Long, duration: Long) {
        if (isSeekMode) return
        this.updateHandlePoint(getPositionPointFromTime(time, duration), false)
    }

    private fun onVideoDurationUpdated(time: Long, duration: Long) {
        if (isSeekMode) return
        this.updateHandlePoint(getPositionPointFromTime(time, duration), false)
    }

    override fun dispose() {
        // Unsubscribes from each event source and drops the service references. The touch listener
        // is removed so later touches no longer drive this view.
        vocabularyService?.dataLoaded()?.unsubscribe(this)
        vocabularyService = null

        mediaPlayerService?.videoDurationUpdated()?.unsubscribe(this)
        mediaPlayerService?.videoTimeUpdated()?.unsubscribe(this)
        mediaPlayerService = null

        resolverService = null
        handleContainer.setOnTouchListener(null)

        chaptersService = null

        seekStart.dispose()
        seekEnd.dispose()
        seeking.dispose()

        settingsService = null

        super.dispose()
    }

    //TV methods
    fun tvGoBack(percentage: Float) {
        // Step is a percentage of the full video duration, subtracted from the handle's time; the
        // handle moves and seeking fires, but no seek happens until tvSeekEnd.
        val goBackMilliseconds = ((mediaPlayerService?.duration ?: 0) / 100) * percentage
        // Entering seek mode keeps player time updates from moving the handle between steps.
        isSeekMode = true
        var newTimeToSeek = timeFromPositionPoint - goBackMilliseconds
        moveSeekTo(newTimeToSeek.toLong())
    }

    fun tvGoForth(percentage: Float) {
        // The duration is divided by 100 as a Long before the multiply. A duration of 600,050 ms
        // gives 6,000 per percent, so 5 steps forward 30,000 ms.
        val goForthMilliseconds = ((mediaPlayerService?.duration ?: 0) / 100 * percentage).toLong()
        isSeekMode = true
        // timeFromPositionPoint includes the chapter offset and moveSeekTo removes it again, so
        // the step lands inside the chapter.
        var newTimeToSeek = timeFromPositionPoint + goForthMilliseconds
        moveSeekTo(newTimeToSeek)
    }

    /**
     * Commits TV stepping by leaving seek mode, seeking the player to the handle's time and firing
     * seekEnd. Unlike handleRelease, it runs even when not in seek mode and plays no animation.
     */
    fun tvSeekEnd() {
        isSeekMode = false
        mediaPlayerService?.seekTo(timeFromPositionPoint)
        seekEnd.trigger(timeFromPositionPoint)
    }

}
