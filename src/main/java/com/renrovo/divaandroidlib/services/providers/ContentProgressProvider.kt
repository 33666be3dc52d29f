/*
 * Gives the IMA SDK the content's playback progress: callers set videoProgress, and reset returns
 * it to VIDEO_TIME_NOT_READY.
 */
package com.renrovo.divaandroidlib.services.providers

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

class ContentProgressProvider : com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider {
    var videoProgress = VideoProgressUpdate.VIDEO_TIME_NOT_READY

    override fun getContentProgress(): VideoProgressUpdate = videoProgress

    fun reset() {
        videoProgress = VideoProgressUpdate.VIDEO_TIME_NOT_READY
    }
}
