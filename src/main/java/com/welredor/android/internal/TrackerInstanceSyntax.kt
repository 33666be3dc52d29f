/*
 * Two callbacks for trackers of type T, one on close, one on addition.
 */
package com.welredor.android.internal

internal interface TrackerInstanceSyntax<T> {
    fun onTrackerClosed(tracker: T)

    fun addNewMediaTracker(tracker: T)
}
