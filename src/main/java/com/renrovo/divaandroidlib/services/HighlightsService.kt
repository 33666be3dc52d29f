/*
 * Turns play-by-play events into time windows for highlight playback and steers playback between
 * them. Setting highlightsItems rebuilds the windows: each starts at its timecode plus the body's
 * seekOffset and ends 15 seconds after its timecode, and the windows are sorted by start, trimmed
 * so that none overlaps the next, and summed into totalDuration. In any mode other than NONE, each
 * videoTimeAbsoluteUpdated position outside every window seeks to the next window, or marks the
 * video as ended when none is left. highlightsCheck holds a caller's callback until windows exist,
 * and most changes are published through Event objects.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.models.HighlightAdvancedModel
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyPbpCom
import com.renrovo.divaandroidlib.ui.HighlightsMode
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.TimeSpan
import kotlin.properties.Delegates

/**
 * highlightsMode is fixed at construction; with NONE, highlightsCheck runs callbacks at once and
 * position updates never trigger seeks.
 */
class HighlightsService(private val highlightsMode: HighlightsMode = HighlightsMode.NONE) {
    /**
     * Pending callback from highlightsCheck; an empty lambda means nothing is waiting.
     */
    private var continuation: () -> Unit = {}
    public var highlightItemsChangeEvent = Event<List<PlayByPlay>?>()
    /**
     * Windows are rebuilt before the pending callback runs, so the callback sees the new windows
     * and totalDuration. The equality guard also stops the reassignment below from recursing,
     * because the nested set sees equal values and returns.
     */
    public var highlightsItems: List<PlayByPlay>? by Delegates.observable(null as List<PlayByPlay>?) { _, old, new ->
        if (old == new)
            return@observable
        updateAdvancedItems()
        highlightsItems = new
        continuationInvoke()
        // The continuation is cleared only once it has run, so it runs at most once per
        // highlightsCheck request.
        if (isHighlightMode() && (highlightsAdvancedItems?.count() ?: 0) > 0)
            continuation = { }
        highlightItemsChangeEvent.trigger(new)
    }

    /**
     * Only an empty list sets highlightsError; nothing here ever sets it back to false.
     */
    private var highlightsAdvancedItems: List<HighlightAdvancedModel>? by Delegates.observable(null as List<HighlightAdvancedModel>?) { _, _, newValue ->
        if (newValue?.size == 0)
            highlightsError = true
    }

    public var highlightAdvancedItemsChangeEvent = Event<List<HighlightAdvancedModel>?>()

    public var currentHighlightItemChangeEvent = Event<HighlightAdvancedModel?>()
    public var currentHighlightItem: HighlightAdvancedModel? by Delegates.observable(null as HighlightAdvancedModel?) { _, _, newValue ->
        currentHighlightItemChangeEvent.trigger(newValue)
    }

    public var requestSeekChangeEvent = Event<Long?>()
    public var requestSeek: Long? by Delegates.observable(null as Long?) { _, _, newValue ->
        requestSeekChangeEvent.trigger(newValue)
    }

    public var videoEndChangeEvent = Event<Boolean?>()
    private var videoEnd: Boolean by Delegates.observable(true) { _, _, newValue ->
        videoEndChangeEvent.trigger(newValue)
    }

    public var videoTimeAbsoluteUpdatedChangeEvent = Event<Long?>()
    /**
     * Example with windows [10000,24999] and [25000,40000]: position 5000 seeks to 10000, and
     * position 45000 finds no later window and sets videoEnd.
     */
    public var videoTimeAbsoluteUpdated: Long by Delegates.observable(0L) { _, _, newValue ->
        if (isHighlightMode() && !positionIsInsideHighlight(newValue))
            goToNextEvent(newValue)
        videoTimeAbsoluteUpdatedChangeEvent.trigger(newValue)
    }

    public var highlightsErrorChangeEvent = Event<Boolean?>()
    private var highlightsError: Boolean by Delegates.observable(false) { _, _, newValue ->
        highlightsErrorChangeEvent.trigger(newValue)
    }

    var totalDuration = 0L
    var seekTime: Long = 0L
    /**
     * Milliseconds; added to the Long timecode to get a window's end.
     */
    private val EVENT_DURATION = 15 * 1000

    /**
     * Runs the callback only in highlight mode with at least one window; otherwise it keeps
     * waiting for a later highlightsItems change.
     */
    fun continuationInvoke() {
        if (isHighlightMode() && highlightsAdvancedItems != null)
            if (highlightsAdvancedItems!!.count() > 0)
                continuation()
    }

    /**
     * In highlight mode the callback is stored and tried at once, so it runs now if windows
     * already exist.
     */
    fun highlightsCheck(continuation: () -> Unit) {
        this.continuation = { }
        if (!isHighlightMode()) {
            continuation()
            return
        }

        this.continuation = { continuation() }
        continuationInvoke()
    }

    /**
     * The first window whose start is strictly after time; this relies on the list being sorted by
     * start.
     */
    private fun goToNextEvent(time: Long) {
        val nextHighlightItem: HighlightAdvancedModel? = highlightsAdvancedItems?.firstOrNull {
            time < it.startTimeAbsolute
        }

        if (nextHighlightItem != null) {
            requestSeek = nextHighlightItem.startTimeAbsolute
            currentHighlightItem = nextHighlightItem
        } else {
            videoEnd = true
        }
    }

    /**
     * totalDuration is zeroed here because normalizeOverlap only adds to it; with null
     * highlightsItems the old windows stay and the total stays 0.
     */
    private fun updateAdvancedItems() {
        totalDuration = 0
        highlightsItems?.let { list ->
            val highlightsWithTimecodes = list.map { pbp ->
                val startTime = calculateStartTime(pbp)
                val endTime = calculateEndTime(pbp)

                HighlightAdvancedModel(pbp, startTime, endTime)
            }.toMutableList()

            highlightsWithTimecodes.let {
                if (it.size > 1) {
                    it.sortBy {
                        it.startTimeAbsolute
                    }
                }

                // Example: timecodes 10000 and 20000 with zero offset give [10000,25000] and
                // [20000,35000]; the first end becomes 19999, so totalDuration is 9999 + 15000 =
                // 24999.
                val highlights = normalizeOverlap(it)
                highlightsAdvancedItems = highlights
                highlightAdvancedItemsChangeEvent.trigger(highlights)
            }
        }
    }

    // Trims each highlight so it ends before the next one starts, and sums up the total duration.
    private fun normalizeOverlap(highlightsWithTimecodes: MutableList<HighlightAdvancedModel>): MutableList<HighlightAdvancedModel>? {

        val result = mutableListOf<HighlightAdvancedModel>()

        val size = highlightsWithTimecodes.size

        if (size > 0)
            for (i in 0..size - 1) {
                val item = highlightsWithTimecodes[i]
                if (result.size == 0) {
                    result.add(item)
                } else {
                    val lastAddedItem = result.last()
                    if (lastAddedItem.endTimeAbsolute > item.startTimeAbsolute)
                        // Mutates the model in place and compares only with the immediately
                        // preceding window.
                        lastAddedItem.endTimeAbsolute = item.startTimeAbsolute - 1
                    result.add(item)
                }
            }

        result.forEach {
            totalDuration += it.endTimeAbsolute - it.startTimeAbsolute
        }

        return result
    }

    /**
     * The end ignores seekOffset, so only the start moves with the offset.
     */
    private fun calculateEndTime(playByPlay: PlayByPlay?): Long {
        return if (playByPlay != null) {
            (playByPlay.timecode.time + EVENT_DURATION)
        } else 0L
    }

    private fun calculateStartTime(pbp: PlayByPlay?): Long {
        if (pbp != null)
            // A body of any other type throws ClassCastException.
            return (pbp.timecode.time + (pbp.body as PlayByPlayBodyPbpCom).seekOffset)
        return 0L
    }

    fun isHighlightMode(): Boolean {
        return highlightsMode != HighlightsMode.NONE
    }

    /**
     * Gives HH:MM:SS when hours are nonzero, otherwise MM:SS.
     */
    fun getTotalDurationFormatted(): String {
        val timeSpan = TimeSpan.parseFromMillis(totalDuration)

        var result = ""
        if (timeSpan.hours > 0)
            result = String.format("%02d:", timeSpan.hours)

        result += String.format("%02d:", timeSpan.minutes)
        result += String.format("%02d", timeSpan.seconds)

        return result
    }

    /**
     * Both bounds are inclusive. currentHighlightItem is reassigned only when it differs, so its
     * event fires once per window change.
     */
    fun positionIsInsideHighlight(position: Long): Boolean {
        val highlightAdvancedModel = highlightsAdvancedItems?.firstOrNull {
            position >= it.startTimeAbsolute && position <= it.endTimeAbsolute
        }

        if (highlightAdvancedModel != null) {
            if (highlightAdvancedModel != currentHighlightItem)
                currentHighlightItem = highlightAdvancedModel
            return true
        }
        return false
    }


    /**
     * Also makes the first window current; the returned start is recomputed from the event, so a
     * trimmed end does not affect it.
     */
    fun getFirstItemTimecodein(): Long {
        if (highlightsAdvancedItems == null || highlightsAdvancedItems!!.count() == 0) {
            return 0L
        } else {
            currentHighlightItem = highlightsAdvancedItems?.get(0)
            return calculateStartTime(currentHighlightItem?.playByPlay)
        }
    }

    fun resetSeekTime() {
        seekTime = 0
    }

    /**
     * True only when the new seek differs by more than 1000 ms from the last recorded one. For
     * example, after 0, a seek of 500 returns false and 5000 returns true; the stored value falls
     * back to 0 after 2500 ms on the main handler.
     */
    fun checkSeek(seekTime: Long): Boolean {
        if (seekTime > this.seekTime + 1000 || seekTime < this.seekTime - 1000) {
            this.seekTime = seekTime
            DivaHandlers.main.postDelayed({ resetSeekTime() }, 2500)
            return true
        }
        return false
    }

    fun dispose() {
        // Emptied first so the null assignments below cannot run a pending callback.
        continuation = { }

        highlightItemsChangeEvent.unsubscribe(this)
        highlightItemsChangeEvent.dispose()
        videoTimeAbsoluteUpdatedChangeEvent.unsubscribe(this)
        videoTimeAbsoluteUpdatedChangeEvent.dispose()

        requestSeekChangeEvent.dispose()
        highlightsErrorChangeEvent.dispose()
        currentHighlightItemChangeEvent.dispose()
        videoEndChangeEvent.dispose()

        currentHighlightItem = null
        highlightsItems = null
        highlightsAdvancedItems = null
    }
}
