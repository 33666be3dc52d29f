package com.renrovo.divaandroidlib.extensions

import android.graphics.Rect
import android.view.View
import com.renrovo.divaandroidlib.logging.Logger

inline fun View.contains(x: Int, y: Int): Boolean{
    val r = Rect()
    val location = IntArray(2)
    getDrawingRect(r)
    getLocationOnScreen(location)
    // The drawing rect is local and includes the scroll offset, so it is shifted by the on-screen
    // position, less the scroll, to compare it with screen coordinates.
    r.offset(location[0] - scrollX, location[1] - scrollY)
    val res = r.contains(x, y)

    Logger.debug("$res: $x within ${location[0]} ${r.width()} : $y within ${location[1]} ${r.height()}")
    return res
}

/**
 * This wraps the platform method that fills a Rect and returns a new Rect on each call.
 */
inline val View.hitRect: Rect
    get() {
        val r = Rect()
        getHitRect(r)
        return r
    }
