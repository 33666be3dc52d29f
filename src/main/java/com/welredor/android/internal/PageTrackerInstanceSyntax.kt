/*
 * Declares callbacks to register a new PageTracker and to learn one closed.
 */
package com.welredor.android.internal

import com.welredor.android.PageTracker

internal interface PageTrackerInstanceSyntax {
    fun addNewPageTracker(tracker: PageTracker)
    fun onPageTrackerClosed(tracker: PageTracker)
}
