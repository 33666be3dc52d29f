/*
 * Carries playback and channel results, either possibly null, along with an integer error code.
 */
package com.veltavo.sonicclient.model

class SChannelPlaybackResponse(var playback: SPlayback?, var channel: SChannel?, var errorCode: Int)
