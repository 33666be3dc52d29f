/*
 * Declares what a plugin can ask of the player: a one-off playhead reading, and Rx streams of
 * periodic position, fullscreen mode and player size.
 */
package com.veltavo.videoplayer.common.plugin

import com.veltavo.videoplayer.common.contentmodel.MediaPosition
import com.veltavo.videoplayer.common.core.FullscreenMode
import com.veltavo.videoplayer.common.core.VideoSize

import io.reactivex.Observable

interface PluginPlayerApi {
    fun getPlayerPositionObservable(
        initialDelayMillis: Long,
        updateIntervalMillis: Long
    ): Observable<MediaPosition>

    val playHeadPosition: MediaPosition

    fun fullScreenObservable(): Observable<FullscreenMode>

    fun playerSizeObservable(): Observable<VideoSize>
}
