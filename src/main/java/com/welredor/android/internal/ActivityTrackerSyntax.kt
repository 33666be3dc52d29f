/*
 * Mixin that gives an implementer trackActivity by delegating to its activityTracker.
 */
package com.welredor.android.internal

import com.welredor.android.appstate.ActivityTracker

internal interface ActivityTrackerSyntax {

    val activityTracker: ActivityTracker

    fun trackActivity() = activityTracker.trackActivity()
}
