/*
 * Wraps an elapsed time value as an initialisation-time metric.
 */
package com.welredor.android.engine

import com.welredor.android.metrics.Metric

internal object InitialisationMetricMapper : (Long) -> Metric {
    override fun invoke(input: Long) =
        Metric.initialisationTime(input)
}
