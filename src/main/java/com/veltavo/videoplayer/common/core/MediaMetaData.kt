package com.veltavo.videoplayer.common.core

import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.contentmodel.MediaPosition

/**
 * Represents raw video player metadata. 
 *
 */
sealed class MediaMetaData {

    /**
     * Common video player metadata for all players. 
     *
     */
    data class VideoRendererFormat(val frameRate: Float, val bitRate: Int, val resFormat: String, val width: Int, val height: Int): MediaMetaData()

    /**
     * Common video player metadata for all players.
     *
     */
    data class VideoFramesDropped(val count: Int, val elapsedMs: Long): MediaMetaData()
    
    /**
     * Metadata emitted when a new video is loaded.
     */
    data class MediaItemLoaded(val mediaItem: MediaItem): MediaMetaData()

    /**
     * Metadata emitted as video position changes.
     */
    data class VideoPositionUpdated(val mediaPosition: MediaPosition): MediaMetaData()
}
