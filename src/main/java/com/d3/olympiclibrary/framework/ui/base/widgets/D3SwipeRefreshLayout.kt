/*
 * The screens' pull-to-refresh container: a SwipeRefreshLayout that leaves horizontal drags to its
 * children (the day strip and the chip filters scroll sideways inside the refreshable list), so
 * only a vertical pull starts a refresh.
 */
package com.d3.olympiclibrary.framework.ui.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

open class D3SwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var horizontalDrag = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                horizontalDrag = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - startX)
                if (horizontalDrag || (dx > touchSlop && dx > abs(ev.y - startY))) {
                    horizontalDrag = true
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
