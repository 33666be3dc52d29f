package com.veltavo.videoplayer.common.providers

import com.veltavo.videoplayer.common.contentmodel.MediaItem

/**
 * Reports the current playback position back to a streaming service.
 */
interface PlaybackReportingService {
    /**
     * Report the given playback position back to the streaming service.
     *
     * @param mediaItem         Media item
     * @param playbackPosition  Current playback position
     */
    fun updatePlaybackPosition(mediaItem: MediaItem, playbackPosition: Long)
}
