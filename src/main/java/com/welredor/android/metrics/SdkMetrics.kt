/*
 * Holds a snapshot of SDK timings, totals and lifecycle state. initial() returns zeroed values
 * with state Starting, and each later update is a copy with some fields changed.
 */
package com.welredor.android.metrics

import androidx.annotation.Keep

@Keep
data class SdkMetrics(
    val initTimeInMillis: Long,
    val eventsProcessingTimeInMillis: Long,
    val totalSegments: Int,
    val totalEvents: Int,
    val state: SdkState
) {

    companion object {
        internal fun initial() = SdkMetrics(
            initTimeInMillis = 0,
            eventsProcessingTimeInMillis = 0,
            totalSegments = 0,
            totalEvents = 0,
            state = SdkState.Starting
        )
    }
}
