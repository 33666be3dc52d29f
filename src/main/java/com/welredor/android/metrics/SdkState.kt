/*
 * Lists the SDK lifecycle states, and Stopped may carry an error or null.
 */
package com.welredor.android.metrics

import androidx.annotation.Keep

@Keep
sealed class SdkState {
    @Keep
    object Starting : SdkState()

    @Keep
    object Running : SdkState()

    @Keep
    object Idle : SdkState()

    @Keep
    data class Stopped(val error: Throwable?) : SdkState()
}
