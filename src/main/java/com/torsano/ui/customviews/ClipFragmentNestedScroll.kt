/*
 * Sizes itself and its single child exactly to the incoming measure specs and takes over a gesture
 * from its child once it is both scrolling the right way and allowed to refresh. Every event seen
 * in onInterceptTouchEvent is fed to a gesture detector whose onScroll callback sets a flag; the
 * same interception pass then reads and clears that flag. Refreshability comes from an optional
 * ClipStateProvider that is asked on each intercepted event.
 */
package com.torsano.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import com.torsano.cache.ClipStateProvider
import com.torsano.cache.MeasureSpecValidator

/**
 * A [NestedScrollView] that intercepts touch events after an upward scroll
 * while the current clip can be refreshed.
 */
internal class ClipFragmentNestedScroll :
    NestedScrollView,
    GestureDetector.OnGestureListener {
    private val gestureDetector = GestureDetectorCompat(context, this).apply {
        // With long press off, onLongPress never fires and a held finger still reaches onScroll.
        setIsLongpressEnabled(false)
    }

    private var scrolledUp = false

    internal var clipStateProvider: ClipStateProvider? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // A missing provider counts as not refreshable, so nothing is ever intercepted.
        val currentlyViewedRefreshable = clipStateProvider?.canBeRefreshed() ?: false
        // The detector runs before the flag check so a scroll reported by this very event can be
        // acted on at once.
        gestureDetector.onTouchEvent(ev)
        if (scrolledUp && currentlyViewedRefreshable) {
            // The flag is cleared only here, so it stays set across events while the clip is not
            // refreshable.
            scrolledUp = false
            return true
        }
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // check throws IllegalStateException if either spec fails validation.
        check(MeasureSpecValidator.isValid(widthMeasureSpec))
        check(MeasureSpecValidator.isValid(heightMeasureSpec))
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )

        // Only the first child is measured, with both sizes forced to EXACTLY; first() throws if
        // the view has no children.
        val child: View = children.first()
        child.measure(
            MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec),
                MeasureSpec.EXACTLY
            )
        )
    }

    /**
     * Returning true for the down event lets the detector go on to report scrolls for this
     * gesture.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean = false

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {

        // distanceY is the previous y minus the current y, so a finger moving from y=300 to y=320
        // gives -20 and sets the flag.
        if (distanceY < 0) scrolledUp = true
        return true
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean =
        false
}
