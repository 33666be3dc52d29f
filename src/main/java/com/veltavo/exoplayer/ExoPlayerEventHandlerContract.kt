/*
 * The player's state and controls-visibility streams as the event handler gives them.
 */
package com.veltavo.exoplayer

import com.veltavo.videoplayer.common.core.VideoPlayerState
import io.reactivex.Observable

interface ExoPlayerEventHandlerContract {
    val playerStateObservable: Observable<VideoPlayerState>
    val controlsVisibilityObservable: Observable<Boolean>
}
