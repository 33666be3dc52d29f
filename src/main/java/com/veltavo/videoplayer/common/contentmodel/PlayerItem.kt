/*
 * Module-internal item record in which every field except duration may be null.
 */
package com.veltavo.videoplayer.common.contentmodel

data class PlayerItem(
    val id: String?,
    val metadata: PlayerItemMetadata?,
    val drmInfo: PlayerItemDrm?,
    val streamUrl: String?,
    val duration: Int,
    val streamType: StreamType?,
)
