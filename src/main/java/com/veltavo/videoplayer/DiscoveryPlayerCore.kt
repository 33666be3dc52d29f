/*
 * Adapts an ExoPlayerWrapper to the PlayerApi and PlayerCore interfaces by forwarding every call
 * and property read to the wrapper, keeping no player state of its own. Play, pause and stop all
 * act through the wrapper's play-when-ready flag, and each property getter reads a fresh value
 * from the wrapper on every access.
 */
package com.veltavo.videoplayer

import com.veltavo.di.Di
import com.veltavo.di.PlayerDiComponent
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.videoplayer.common.contentmodel.PlayerMediaItem
import com.veltavo.videoplayer.common.core.PlayerApi
import com.veltavo.videoplayer.common.core.VideoPlayerState
import org.koin.core.Koin

/**
 * koinInstance defaults to the container returned by Di.koin() and is exposed through
 * PlayerDiComponent for dependency lookups.
 */
internal class DiscoveryPlayerCore(
    private val exoPlayerWrapper: ExoPlayerWrapper,
    override val koinInstance: Koin = Di.koin()
) : PlayerApi, PlayerDiComponent, PlayerCore {

    override fun pause() = exoPlayerWrapper.setPlayWhenReady(false)
    override val durationMilliSeconds: Long
        get() = exoPlayerWrapper.playerDurationMillis
    override val playerState: VideoPlayerState
        get() = exoPlayerWrapper.playerState
    override val positionMilliSeconds: Long
        get() = exoPlayerWrapper.playerPositionMs
    override val isAudioOn: Boolean
        get() = exoPlayerWrapper.isAudioOn

    override fun play() = exoPlayerWrapper.setPlayWhenReady(true)

    override fun seekTo(pos: Long) =
        exoPlayerWrapper.seekTo(pos)

    // The value is ignored; the wrapper only toggles audio on and off.
    override fun setVolume(value: Float) = exoPlayerWrapper.toggleVolume()

    /**
     * Stop makes the same call as pause and clears play-when-ready; nothing here releases or
     * resets the wrapper.
     */
    override fun stop() = exoPlayerWrapper.setPlayWhenReady(false)

    override fun playNew(playerMediaItem: PlayerMediaItem) =
        exoPlayerWrapper.playNew(playerMediaItem)

    override fun reload() = exoPlayerWrapper.reload()
    override fun startTransition() = exoPlayerWrapper.startTransition()
    override fun stopTransition() = exoPlayerWrapper.stopTransition()
}
