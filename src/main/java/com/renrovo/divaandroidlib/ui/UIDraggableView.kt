/*
 * A constraint layout that the user can drag vertically and dismiss by swiping or flinging it
 * upward. Touch events reach dragDetector from both onInterceptTouchEvent and onTouchEvent. Both
 * share the start position and tap flag set on ACTION_DOWN, and onTouchEvent also feeds the fling
 * detector. Dismissal runs hideDraggable to slide the view off the top, then calls the overridable
 * dismissRunnable hook after the animation duration.
 */
package com.renrovo.divaandroidlib.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.utils.GestureDetectorListener
import kotlin.math.abs

@SuppressLint("ViewConstructor")
open class UIDraggableView @JvmOverloads constructor (context: Context, attrs: AttributeSet ?= null, defStyle: Int = 0) : UIView(context, attrs, defStyle) {

    private var dragDetectorMotionStart = Pair(0f, 0f)
    private var dragDetectorViewInitialPosition = Pair(0f, 0f)
    /**
     * Stays true until the finger moves more than 5 dp on either axis, and while it is true the
     * touches are left to child views.
     */
    private var dragDetectorIsTap: Boolean = false

    private val ANIMATION_DURATION = 300L

    private var flingDetector = GestureDetectorCompat(context, object : GestureDetectorListener() {
        override fun onFling(event1: MotionEvent?, event2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            // Flings that are mostly horizontal are ignored.
            if (abs(velocityX) > abs(velocityY)) {
                return false
            }

            // Negative velocity means upward, so only an upward fling faster than 1500 px per
            // second dismisses.
            if (velocityY < -1500) {
                dismiss()
            }

            return super.onFling(event1, event2, velocityX, velocityY)
        }
    })

    /**
     * Public so callers can post it with a delay; a later drag past the tap threshold or a dismiss
     * call removes it.
     */
    val dismissRunnable = Runnable {
        hideDraggable()
        this@UIDraggableView.postDelayed(dismissHookRunnable, ANIMATION_DURATION)
    }

    /**
     * Calls the open dismissRunnable function, not the Runnable property, giving subclasses a hook
     * once the slide-out animation has had time to finish.
     */
    private val dismissHookRunnable = Runnable { dismissRunnable() }

    open fun hideDraggable() {
        // Moves the view to minus its height minus 3 px, so it sits just out of sight above its
        // parent's top; views 10 px tall or less are not moved.
        if (this.height > 10) {
            this.animate().y(-(this.height.toFloat() + 3)).setDuration(ANIMATION_DURATION).start()
        }
    }

    open fun dismissRunnable() {
    }

    open fun dismiss() {
        this@UIDraggableView.removeCallbacks(dismissRunnable)
        this@UIDraggableView.removeCallbacks(dismissHookRunnable)
        // Pending runs are removed first so the hide and the hook happen once from this call.
        dismissRunnable.run()
    }

    fun dragDetector(event: MotionEvent?) {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                dragDetectorMotionStart = Pair(event.rawX, event.rawY)
                dragDetectorViewInitialPosition = Pair(this.x, this.y)
                dragDetectorIsTap = true
            }
            MotionEvent.ACTION_MOVE -> {

                val xV = event.rawX - dragDetectorMotionStart.first
                var yV = event.rawY - dragDetectorMotionStart.second

                // Downward drags are damped and upward ones follow the finger. With weight 500, a
                // 250 px drag gives 0.8 times 125, which is 100 px, and 500 px or more caps at 125
                // px.
                if (yV > 0 ) {
                    val weight = 500.0
                    yV = smooth(yV.toDouble(), weight).toFloat() * (weight / 4).toFloat()
                }
                this.y = (dragDetectorViewInitialPosition.second + yV)

                if (Math.abs(yV) > Commons.Math.dpToPx2(this.context, 5) || Math.abs(xV) > Commons.Math.dpToPx2(this.context, 5)) {
                    dragDetectorIsTap = false
                    this.removeCallbacks(dismissRunnable)
                    this.removeCallbacks(dismissHookRunnable)
                }
            }
            MotionEvent.ACTION_UP -> {

                val deltaTotalY = event.rawY - dragDetectorMotionStart.second

                if (!dragDetectorIsTap) {
                    // After a real drag, the view springs back to y 0 with full alpha.
                    this.animate().y(0f).alpha(1f).setDuration(ANIMATION_DURATION).start()
                }

                // An upward drag longer than half the view's height dismisses it, and dismiss
                // starts its own y animation toward the top.
                if (!dragDetectorIsTap && deltaTotalY < -(this.height/2) ) {
                    dismiss()
                }
            }
        }
    }

    // Damps the drag distance; returns 1.0 once num exceeds den
    fun smooth(num: Double, den: Double): Double {
        if (num > den) {
            return 1.0
        }
        val maxForce = 2.0
        // With r = num/den this is 2r/(1+r²), which rises from 0 to 1 as r goes from 0 to 1.
        return ( maxForce / den * num) / (1 + (Math.pow((num / den), maxForce)))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        dragDetector(ev)
        // Once movement passes the tap threshold, the gesture is taken from child views and
        // delivered to onTouchEvent.
        return !dragDetectorIsTap
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragDetector(event)
        flingDetector.onTouchEvent(event)
        return true
    }
}
