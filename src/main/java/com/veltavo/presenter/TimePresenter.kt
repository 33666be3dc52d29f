/*
 * Turns a duration into a clock-style string, adding an hour field only when at least one full
 * hour is present.
 */
package com.veltavo.presenter

import kotlin.math.absoluteValue

object TimePresenter {
    const val MILLIS_IN_SECS = 1000

    private const val SECS_IN_MINS = 60
    private const val MINS_IN_HOUR = 60
    private const val SECS_IN_HOUR = SECS_IN_MINS * MINS_IN_HOUR

    /**
     * The sign is dropped before the value reaches formatSeconds. For example, 3,725,000 ms
     * becomes 3725 s, so secs is 5, mins is 62 and hour is 1, which gives "1:02:05".
     */
    fun formatMillis(millis: Long): String = formatSeconds(millis.absoluteValue / MILLIS_IN_SECS)

    fun formatSeconds(totalSeconds: Long): String {
        val secs = totalSeconds.absoluteValue % SECS_IN_MINS
        val mins = totalSeconds.absoluteValue / SECS_IN_MINS
        val hour = totalSeconds.absoluteValue / SECS_IN_HOUR

        var timeStr = if (hour > 0) {
            // mins counts all minutes in the duration, so the hours already shown are taken out
            // here.
            val calculatedMinutes = mins - (hour * MINS_IN_HOUR)
            String.format("%d:%02d:%02d", hour, calculatedMinutes, secs)
        } else {
            String.format("%02d:%02d", mins, secs)
        }

        if (totalSeconds < 0) {
            timeStr = String.format("-%s", timeStr)
        }
        return timeStr
    }

    /**
     * The comparison is strict, so exactly 3,600,000 ms returns false.
     */
    fun hasHours(millis: Long): Boolean {
        return millis.absoluteValue > SECS_IN_HOUR * MILLIS_IN_SECS
    }
}
