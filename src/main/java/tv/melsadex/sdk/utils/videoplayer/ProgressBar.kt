/*
 * Draws a thin bar along the bottom of a player whose filled width follows video progress,
 * animating smoothly between progress reports. Reports arrive through CreativeProgressListener,
 * are posted to the main thread and become an animation target in ProgressState. Each onDraw then
 * advances the state by elapsed wall-clock time and reschedules itself until the target is
 * reached. setDuration must be called first for the width to mean anything. A force-hidden flag
 * blocks ordinary visibility changes, and position and duration survive instance-state save and
 * restore.
 */
package tv.melsadex.sdk.utils.videoplayer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.math.min
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.ViewUtils

internal class ProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(
        context,
        attrs,
        defStyleAttr
    ),
    CreativeProgressListener {

    /**
     * ProgressBar forced hidden cannot be set visible.
     */
    private var forceHidden: Boolean

    /**
     * Fluent progress
     */
    private val paint: Paint
    private val bounds: Rect
    /**
     * notifyComplete replaces this with a fresh instance, so a reference held elsewhere would go
     * stale.
     */
    private var state: ProgressState

    /**
     * The flag is set before posting so any visibility change arriving in between is ignored;
     * super bypasses the override below, which would otherwise swallow this GONE.
     */
    fun forceToHide() {
        forceHidden = true
        Utils.launchOnMainThread {
            super.setVisibility(GONE)
        }
    }

    /**
     * Clears the flag and shows the bar directly through super.
     */
    fun showAndDisableForceVisibility() {
        forceHidden = false
        Utils.launchOnMainThread {
            super.setVisibility(VISIBLE)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Advances the animated position by the time since the last frame before measuring.
        state.update(System.currentTimeMillis().toDouble())
        bounds.bottom = height
        // Left and top stay 0, so the rect grows from the start edge; percent 25 on a 400 px view
        // gives right = 100.
        bounds.right = (state.percent * width / 100).toInt()

        /**
         * Draw the progress rect
         */
        canvas.drawRect(bounds, paint)

        /**
         * Trigger a new redraw if needed during the next frame (about 30 frames per second).
         */
        if (state.isAnimating()) {
            // Integer division gives a 33 ms delay; redraws stop once the remaining distance
            // reaches 0.
            postInvalidateDelayed(1000L / 30)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            this.state.position = state.position
            this.state.duration = state.duration
            // Seeks without animation, so the restored bar jumps straight to the saved position.
            updatePosition(
                this.state.position,
                withAnimation = false
            )
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        // Only position and duration are kept; an animation in progress is dropped, and restore
        // resumes from the last drawn position.
        savedState.position = state.position
        savedState.duration = state.duration
        return savedState
    }

    override fun setVisibility(visibility: Int) {
        // While force-hidden, every visibility change is ignored, including those posted by
        // notifyProgress and notifyComplete.
        if (!forceHidden) {
            super.setVisibility(visibility)
        }
    }

    /**
     * Animated updates move toward the target over real time, while seeks jump and cancel any
     * animation; postInvalidate schedules the next onDraw from any thread.
     */
    private fun updatePosition(newPositionMillisecond: Double, withAnimation: Boolean) {
        if (withAnimation) {
            state.startAnimation(
                newPositionMillisecond,
                System.currentTimeMillis().toDouble()
            )
        } else {
            state.seekTo(newPositionMillisecond)
        }

        postInvalidate()
    }

    // interface CreativeProgressListener ///////////////////////////////////////////////////////////////////////////
    override fun notifyProgress(progressInMilliseconds: Long) {
        // Visibility goes through the override, so a force-hidden bar stays hidden while still
        // tracking progress.
        if (visibility != VISIBLE) {
            Utils.launchOnMainThread {
                visibility = VISIBLE
            }
        }
        Utils.launchOnMainThread {
            updatePosition(progressInMilliseconds.toDouble(), withAnimation = true)
        }
    }

    override fun notifyComplete() {
        Utils.launchOnMainThread {
            visibility = GONE
        }
        // A fresh state resets position, animation and percent to 0 but keeps duration, so the
        // next playback needs no new setDuration; this swap happens on the calling thread while
        // the GONE is posted.
        val updatedState = ProgressState()
        updatedState.duration = state.duration
        state = updatedState
    }

    fun setDuration(videoDuration: Double) {
        // No redraw is requested; the next onDraw uses the new duration.
        state.duration = videoDuration
    }

    /**
     * Tracks position and duration in milliseconds plus the distance still to animate, so position
     * never moves faster than wall-clock time.
     */
    class ProgressState {
        var position = 0.0
        var duration = 0.0
        private var remaining = 0.0
        private var lastUpdate = 0.0
        var percent = 0.0
            private set

        fun seekTo(progressMilliseconds: Double) {
            remaining = 0.0
            position = progressMilliseconds
        }

        fun isAnimating(): Boolean {
            return remaining > 0
        }

        fun update(timestamp: Double) {
            if (isAnimating()) {
                // Example: position 1000 and a target of 1500 at t=10000 set remaining to 500; a
                // frame at t=10200 moves to 1200, and one at t=10600 is capped at 300 and lands on
                // 1500.
                val delta = min(timestamp - lastUpdate, remaining)
                position += delta
                remaining -= delta
                lastUpdate = timestamp
            }

            // With duration still 0.0 this yields NaN or infinity instead of throwing.
            percent = position / duration * 100
        }

        fun startAnimation(progressMilliseconds: Double, startTime: Double) {
            // A target at or behind the current position gives remaining <= 0, so no animation
            // runs and position stays unchanged.
            remaining = progressMilliseconds - position
            lastUpdate = startTime
        }
    }

    internal class SavedState : BaseSavedState {
        var position = 0.0
        var duration = 0.0

        /**
         * Constructor called from [ProgressBar.onSaveInstanceState]
         */
        constructor(superState: Parcelable?) : super(superState)

        /**
         * Constructor called from [.CREATOR]
         */
        private constructor(`in`: Parcel) : super(`in`) {
            // Reads must follow the write order in writeToParcel: position, then duration.
            position = `in`.readDouble()
            duration = `in`.readDouble()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeDouble(position)
            out.writeDouble(duration)
        }

        companion object {
            /**
             * Required field that makes Parcelables from a Parcel
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {}

    init {
        tag = "MelsadexPlayerProgressBar"
        forceHidden = false
        state = ProgressState()
        paint = Paint()
        bounds = Rect()

        // init view
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            ViewUtils.dpToPx(context, 4), Gravity.BOTTOM or Gravity.START
        )

        // init paint.
        paint.color = Color.parseColor("#7DB6E4")
    }
}
