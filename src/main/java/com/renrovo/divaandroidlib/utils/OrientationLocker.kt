/*
 * Keeps a stack of previously requested orientations so that locks can nest. lock pushes the
 * current value before setting the new one, and restore pops and reapplies the latest.
 */
package com.renrovo.divaandroidlib.utils

import android.app.Activity
import com.renrovo.divaandroidlib.logging.Logger

object OrientationLocker {
    var orientationStack: List<Int> = listOf()

    fun lock(activity: Activity, orientation: Int) {
        orientationStack = orientationStack + activity.requestedOrientation
        activity.requestedOrientation = orientation
        Logger.debug(orientation)
    }

    fun restore(activity: Activity) {
        // An empty stack makes restore a no-op.
        orientationStack.lastOrNull()?.let {
            activity.requestedOrientation = it
            orientationStack = orientationStack.subList(0, orientationStack.size - 1)
            Logger.debug(activity.requestedOrientation)
        }
    }
}
