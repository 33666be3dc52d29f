/*
 * The player's lifecycle channels: initialise when the host starts, release when it stops (and
 * hasReleased once the player is gone), destroy when the host is destroyed.
 */
package com.veltavo.exoplayer

import com.veltavo.presenter.Event
import com.veltavo.videoplayer.PlayerEventPublisher

interface ExoPlayerLifecycleEvents {
    val performInitialize: PlayerEventPublisher<Event>
    val performRelease: PlayerEventPublisher<Event>
    val hasReleased: PlayerEventPublisher<Event>
    val performDestroy: PlayerEventPublisher<Event>
}
