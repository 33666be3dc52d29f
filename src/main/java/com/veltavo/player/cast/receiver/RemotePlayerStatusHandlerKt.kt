/*
 * Milliseconds in one second, used to step the live-stream duration.
 */
package com.veltavo.player.cast.receiver

internal const val ONE_SECOND_IN_MILLIS = 1000
