/*
 * Layout that gives its owner the first say on the back key, before the input method sees it, and
 * feeds each intercepted touch to a pinch scale detector.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ScaleGestureDetector

open class BackAwareConstraintLayout : UIView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): super(context, attrs, defStyleAttr)

    var onBackPressedListener: (() -> Boolean)? = null
    val pinchDetectorListener = ScalePinchDetectorListener()
    val scaleDetector = ScaleGestureDetector(context, pinchDetectorListener)

    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        if (event != null){
            // Only the key release is handled. A listener's return value decides whether the event
            // is consumed, and with no listener the event falls through to super.
            if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (onBackPressedListener != null)
                    return onBackPressedListener!!()
            }
            return super.dispatchKeyEventPreIme(event)
        }
        return super.dispatchKeyEventPreIme(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // The detector watches touches without consuming them, and super still decides
        // interception.
        scaleDetector.onTouchEvent(event)

        return super.onInterceptTouchEvent(event)
    }
}
