/*
 * The playback info of one video or channel: where its stream is, what kind it is, and the
 * markers and progress interval the player reports against.
 */
package com.dravirel.sonic.sdk.model

data class PlaybackDataModel(
    val id: String,
    val streamUrl: String,
    val streamType: String?,
    val isLive: Boolean,
    val drmEnabled: Boolean,
    val reportProgressIntervalSeconds: Long,
    val videoAboutToEndMs: Long?
)
