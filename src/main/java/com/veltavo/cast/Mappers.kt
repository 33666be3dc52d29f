/*
 * Turns a PlayerMediaItem into the CastContentData that CastManagerImpl loads on the cast device.
 */
package com.veltavo.cast

import com.veltavo.player.cast.data.CastContentData
import com.veltavo.videoplayer.common.contentmodel.PlayerMediaItem
import com.veltavo.videoplayer.common.core.VideoStreamType

/**
 * A missing URL, title, start position or duration becomes an empty string or 0, so a media item
 * with no metadata still maps.
 */
internal val playerMediaItemMapper: (playerMediaItem: PlayerMediaItem) -> CastContentData =
    { playerMediaItem ->
        CastContentData(
            contentUrl = playerMediaItem.mediaItem.contentUrl.orEmpty(),
            streamType = when (playerMediaItem.mediaItem.metadata?.videoStreamType) {
                // Live and OnNow streams map to Live; every other type, null included, maps to
                // Buffered.
                VideoStreamType.Live, VideoStreamType.OnNow ->
                    CastContentData.StreamType.Live
                else -> CastContentData.StreamType.Buffered
            },
            metadata = CastContentData.Metadata(
                title = playerMediaItem.mediaItem.metadata?.title ?: "",
                startPositionMs = playerMediaItem.mediaItem.metadata?.startPositionMs ?: 0L
            ),
            durationMs = playerMediaItem.mediaItem.duration?.toLong() ?: 0L
        )
    }
