/*
 * Lets a single scrollable child inside a ViewPager2 keep the gestures it can still scroll, and
 * hands the rest to the pager. On each touch event it finds the nearest ViewPager2 ancestor. Only
 * when the child can scroll in either direction along the pager's orientation does it call
 * requestDisallowInterceptTouchEvent on its direct parent to decide who intercepts. The down
 * position is stored in touchStartX and touchStartY and compared against on every move.
 */
package com.d3.olympiclibrary.framework.ui.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Wraps a scrollable child inside a ViewPager2 so the child can scroll
 * in the pager's direction before the pager takes over the gesture.
 */
class NestedScrollableHost : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var touchSlop = 0
    private var touchStartX = 0f
    private var touchStartY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Only the first child is considered. When the host is empty this is null, which makes
     * canChildScroll return false.
     */
    private val child: View? get() = if (getChildCount() > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() {
            // Walks up the parents until it reaches a ViewPager2 or a parent that is not a View,
            // so null means there is no pager ancestor.
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // The sign is negated: a positive delta (finger moving right or down) checks scrolling
        // toward the start, e.g. delta 1f gives direction -1. Orientation 0 is horizontal and 1 is
        // vertical; any other value throws.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var result = false

        val viewPager = parentViewPager
        if (viewPager != null) {
            val orientation = viewPager.orientation

            if (canChildScroll(orientation, -1f) || canChildScroll(orientation, 1f)) {
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    touchStartX = ev.x
                    touchStartY = ev.y
                    parent.requestDisallowInterceptTouchEvent(true)
                } else if (ev.action == MotionEvent.ACTION_MOVE) {
                    val dx = ev.x - touchStartX
                    val dy = ev.y - touchStartY
                    val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                    if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                        // This is true when the move runs mostly across the pager, e.g. a
                        // horizontal pager with dx 5 and dy 40.
                        if (isVpHorizontal == abs(dy) > abs(dx)) {
                            // Gesture is across the pager's direction: let the parent handle it
                            parent.requestDisallowInterceptTouchEvent(false)
                            result = true
                        } else {
                            if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                parent.requestDisallowInterceptTouchEvent(false)
                                result = true
                            }
                        }
                    }
                }
            }
        }
        return result || super.onInterceptTouchEvent(ev)
    }
}
