/*
 * Lets an action through at most once per interval: a second tap that comes too soon (a double
 * tap on a button that navigates) is dropped.
 */
package com.dravirel.legacyuicomponents.utils

import android.os.SystemClock
import javax.inject.Inject

class Throttler @Inject constructor() {

    private var lastRun: Long? = null

    fun throttle(action: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        val last = lastRun
        if (last == null || now - last >= INTERVAL_MILLIS) {
            lastRun = now
            action()
        }
    }

    private companion object {
        const val INTERVAL_MILLIS = 500L
    }
}
