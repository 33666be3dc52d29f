/*
 * Pairs playback data with its video, and either of them may be null.
 */
package com.veltavo.sonicclient.model

class SVideoPlaybackResponseV3 (
    var playback: SVideoPlaybackV3?,
    var video: SVideo?)
