/*
 * Publishes the decoded video's size each time the player reports a new one.
 */
package com.veltavo.exoplayer

import com.veltavo.videoplayer.PlayerEventPublisher
import com.veltavo.videoplayer.common.core.VideoSize
import com.google.android.exoplayer2.video.VideoListener
import io.reactivex.Observable

/**
 * Registered on the player as its VideoListener; subscribers of listen receive each size it
 * reports.
 */
class ExoPlayerVideoListener : VideoListener {

    private val videoSizePublisher = PlayerEventPublisher<VideoSize>()

    fun listen(): Observable<VideoSize> = videoSizePublisher.listen()

    override fun onVideoSizeChanged(
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {
        // Only the width and height are passed on. Rotation and pixel aspect ratio are dropped, so
        // a video with non-square pixels reports its stored size.
        videoSizePublisher.publish(VideoSize(width, height))
    }
}
