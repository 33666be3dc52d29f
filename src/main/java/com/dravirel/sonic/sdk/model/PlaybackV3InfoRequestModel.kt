/*
 * What a v3 playback info request names: the video (by its source system id) and the device's
 * capabilities as the back end reads them.
 */
package com.dravirel.sonic.sdk.model

data class PlaybackV3InfoRequestModel(
    val videoId: String,
    val drmSupported: Boolean = false,
    val adBlocker: Boolean = false
)
