/*
 * Returns a copy of the metrics set to the Stopped state, built with a null argument, other fields
 * unchanged.
 */
package com.welredor.android.internal

import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.metrics.SdkState

internal object StoppedStateMapper {
    operator fun invoke(it: SdkMetrics): SdkMetrics = it.copy(state = SdkState.Stopped(null))
}
