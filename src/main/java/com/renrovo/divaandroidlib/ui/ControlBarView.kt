/*
 * Shows elapsed and total playback time in a player control bar, with the labels fed by player,
 * seek bar, chapter and video-data events. initialize wires these events so that each one ends in
 * refresh. refresh picks chapter-relative or whole-video times, writes both labels and copies
 * start, current and duration values into the UI service. A seeking flag, set by the seek bar's
 * start and end events, blocks player time ticks so the label follows the dragged position.
 * dispose removes the subscriptions keyed to this view before calling the base dispose.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.utils.TimeAbsolute

import java.util.Calendar
import java.util.Date
import java.util.Locale

class ControlBarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ControlBarBaseView(context, attrs, defStyleAttr) {

    internal var totalTimeText: FontTextView? = null
    internal var currentTimeText: FontTextView? = null
    /**
     * True between the seek bar's seekStart and seekEnd events; while true, player time updates do
     * not refresh the labels.
     */
    var seeking: Boolean = false

    /**
     * Drops the hour when it is zero and pads it to two digits only above nine: hour 0, minute 7,
     * second 3 gives "07:03", and hour 1, minute 2, second 5 gives "1:02:05".
     */
    private fun getTime(cal: Calendar): String {
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        val second = cal.get(Calendar.SECOND)
        return when {
            // A fixed locale keeps the digit form the same whatever the device locale is.
            hour == 0 -> String.format(Locale.ITALY, "%1\$02d:%2\$02d", minute, second)
            hour > 9 -> String.format(Locale.ITALY, "%1\$02d:%2\$02d:%3\$02d", hour, minute, second)
            else -> String.format(Locale.ITALY, "%1\$d:%2\$02d:%3\$02d", hour, minute, second)
        }
    }

    override fun dispose() {
        // Only subscriptions registered with this view as key are removed here; those collected in
        // disposables are not touched by these calls.
        mediaPlayerService?.videoTimeUpdated()?.unsubscribe(this)
        mediaPlayerService?.videoDurationUpdated()?.unsubscribe(this)
        controlBarSeekView?.seekStart?.unsubscribe(this)
        controlBarSeekView?.seekEnd?.unsubscribe(this)
        controlBarSeekView?.seeking?.unsubscribe(this)
        super.dispose()
    }

    override fun inflateLayout(context: Context) {
        View.inflate(getContext(), R.layout.diva_control_bar_view, this)
        fullScreenToggler = findViewById(R.id.full_screen_toggle)
        vrIcon = findViewById(R.id.vr_icon)
        controlBarSeekView = findViewById(R.id.seekBarContainer)
        // If an id is missing from the layout the field stays null, and updateCurrentTime or
        // updateTotalTime then return early.
        currentTimeText = findViewById(R.id.currentTime)
        totalTimeText = findViewById(R.id.totalTime)
    }

    override fun initialize(divaEngine: DivaEngine) {
        super.initialize(divaEngine)

        mediaPlayerService?.let {
            // Draws the current position once, before any event arrives.
            this.refresh(it.currentTime)

            it.videoTimeUpdated()
                    .subscribe(this) { p: Long ->
                        if (!this.seeking){
                            this.refresh(p)
                        }
                    }

            // A new duration changes the total label, so the current position is redrawn along
            // with it.
            it.videoDurationUpdated()
                    .subscribe(this) { _: Long ->
                        this.refresh(it.currentTime)
                    }

            disposables += engine?.videoDataService?.videoDataChange?.subscribe { _ ->
                this.refresh(it.currentTime)
            }

            controlBarSeekView?.seekStart?.subscribe(this) {
                this.seeking = true;
            }

            controlBarSeekView?.seekEnd?.subscribe(this) {
                this.seeking = false;
                analyticsService?.trackControlbarSeekClick()
            }

            // During a drag, the seek bar's position replaces player time as the displayed value.
            controlBarSeekView?.seeking?.subscribe(this){ pos ->
                this.refresh(pos);
            }

            disposables += chaptersService?.currentChapterChange?.subscribe(this) { _ ->
                this.refresh(it.currentTime)
            }
        }
    }

    /**
     * Does nothing unless both the chapters service and the player service are present.
     */
    fun refresh(currentTime: Long) {
        chaptersService?.let {
            mediaPlayerService?.let { mps ->
                val chapter = it.currentChapter
                // Chapter-relative times apply only to a current chapter that is not live;
                // otherwise whole-video times are used.
                if (it.hasChapters && chapter != null && !chapter.isLive) {
                    // Converts the player position to absolute time and subtracts the chapter
                    // start, so a position 10,000 ms past timeCodeIn gives ct 10,000.
                    val ct = mps.timeToAbsolute(currentTime).time - chapter.timeCodeIn.time
                    updateCurrentTime(ct)
                    updateTotalTime(chapter.duration)

                    uiService?.videoStartTime = (chapter.timeCodeIn.time + chapter.relativeTimeCodeIn)
                    uiService?.videoCurrentTime = ct
                    uiService?.videoDurationTime = chapter.duration
                } else {
                    updateCurrentTime(currentTime)
                    updateTotalTime(mps.duration)
                    val fromTime = videoDataService?.videoData?.timeCodeInWithOffset
                    val referenceTime =
                            (TimeAbsolute.parse(fromTime) ?: Date(1700101000000000L)).time
                    // A missing trim-in offset counts as 0, so the start time is then just the
                    // reference time.
                    val timeOffset = videoDataService?.videoData?.triminWithOffset ?: 0L

                    uiService?.videoStartTime = referenceTime + timeOffset
                    uiService?.videoCurrentTime = currentTime
                    uiService?.videoDurationTime = mps.duration;
                }
            }
        }
    }

    // A negative time keeps the text already shown
    internal fun updateCurrentTime(time: Long) {
        currentTimeText ?: return
        if (time < 0) {
            currentTimeText?.text = currentTimeText?.text.toString()
        } else {
            val cal = Commons.Dates.getCalendar(time)
            currentTimeText?.text = getTime(cal)
        }

    }

    /**
     * Follows the same rule as updateCurrentTime: a negative time keeps the text already shown,
     * and a missing view returns early.
     */
    internal fun updateTotalTime(time: Long) {
        totalTimeText ?: return
        if (time < 0) {
            totalTimeText?.text = totalTimeText?.text.toString()
        } else {
            val cal = Commons.Dates.getCalendar(time)
            totalTimeText?.text = getTime(cal)
        }

    }
}
