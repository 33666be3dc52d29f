/*
 * Pairs a playback position with total duration, both in milliseconds.
 */
package com.veltavo.videoplayer.common.contentmodel

data class MediaPosition(val positionMs: Long, val durationMs: Long)
