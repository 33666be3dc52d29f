/*
 * Pairs a mutable, nullable playback result with its video.
 */
package com.veltavo.sonicclient.model

class SPlaybackResponse(var playback: SPlayback?, var video: SVideo?)
