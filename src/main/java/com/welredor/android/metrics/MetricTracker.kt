/*
 * Records the SDK's own metrics: API call durations, memory use, timed work and single metrics.
 */
package com.welredor.android.metrics

internal interface MetricTracker {
    fun <T> trackApiCall(name: ApiFunction, func: () -> T): T

    fun trackMemory()

    fun trackMetric(metric: Metric)

    fun <T> trackTime(func: () -> T, create: (Long) -> Metric): T
}
