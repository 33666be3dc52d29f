/*
 * Returns a copy of the given metrics with its SDK state set to Idle, other fields unchanged.
 */
package com.welredor.android.internal

import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.metrics.SdkState

internal object IdleStateMapper {
    operator fun invoke(it: SdkMetrics): SdkMetrics = it.copy(state = SdkState.Idle)
}
