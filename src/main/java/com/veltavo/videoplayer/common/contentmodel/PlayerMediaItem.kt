/*
 * Pairs a media item with its DRM settings, which default to no protection.
 */
package com.veltavo.videoplayer.common.contentmodel

data class PlayerMediaItem(
    val mediaItem: MediaItem,
    val playerDrm: PlayerItemDrm = PlayerItemDrm(),
)
