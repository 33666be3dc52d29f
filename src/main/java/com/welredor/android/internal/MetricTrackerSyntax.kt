/*
 * Lets an ApiFunction wrap a block through metricTracker.trackApiCall, returning whatever that
 * call returns.
 */
package com.welredor.android.internal

import com.welredor.android.metrics.ApiFunction
import com.welredor.android.metrics.MetricTracker

internal interface MetricTrackerSyntax {
    val metricTracker: MetricTracker

    fun <T> trackApiCall(name: ApiFunction, func: () -> T): T = metricTracker.trackApiCall(name, func)
}
