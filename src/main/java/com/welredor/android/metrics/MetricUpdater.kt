/*
 * Applies a transition function to the shared SdkMetrics snapshot.
 */
package com.welredor.android.metrics

internal interface MetricUpdater {
    // Transition function returns null if no update
    fun updateMetrics(func: (SdkMetrics) -> SdkMetrics?)
}
