/*
 * Takes over a touch gesture from its children as soon as the finger moves down the screen. Each
 * intercepted event goes through a gesture detector whose onScroll sets closeRequested, and the
 * same interception pass returns true once and then clears the flag.
 */
package com.torsano.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat

internal class CloseInterceptingFrameLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
    defRes: Int,
) : FrameLayout(context, attrs, defStyle, defRes), GestureDetector.OnGestureListener {
    /**
     * Long press is disabled so holding a finger still lets scrolls through to onScroll.
     */
    private val gestureDetector = GestureDetectorCompat(context, this).apply {
        setIsLongpressEnabled(false)
    }

    constructor(context: Context) : this(context, null, 0, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : this(
        context,
        attrs,
        defStyle,
        0
    )

    /**
     * Set by onScroll and cleared right after it causes one interception.
     */
    private var closeRequested = false
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        if (closeRequested) {
            closeRequested = false
            return true
        }
        return false
    }

    /**
     * Claiming the down event is what makes the detector report later scrolls.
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
        // A move from y=200 to y=215 gives distanceY of -15, which requests the close; moving up
        // the screen never does.
        if (distanceY < 0) closeRequested = true
        return true
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean = false
}
