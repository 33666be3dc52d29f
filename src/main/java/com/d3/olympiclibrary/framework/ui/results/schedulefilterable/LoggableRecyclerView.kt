/*
 * A RecyclerView whose touch interception and touch handling only pass each event to the base
 * class and return its result, so it behaves like a plain RecyclerView. The three constructors
 * match the standard view constructors used from code and from XML inflation.
 */
package com.d3.olympiclibrary.framework.ui.results.schedulefilterable

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class LoggableRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return super.onTouchEvent(e)
    }

}
