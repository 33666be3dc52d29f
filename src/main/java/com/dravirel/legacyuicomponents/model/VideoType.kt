/*
 * The kind of video a video screen opens: an on-demand asset or a channel.
 */
package com.dravirel.legacyuicomponents.model

enum class VideoType {
    VOD,
    CHANNEL
}
