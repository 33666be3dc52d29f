/*
 * Receives countdown ticks with the remaining milliseconds, plus one completion call when the
 * countdown ends.
 */
package com.veltavo.ads.skipview

interface SkipCountdownListener {
    fun onSkipAdTimerUpdated(timeRemainingMs: Long)
    fun onSkipAdTimerComplete()
}
