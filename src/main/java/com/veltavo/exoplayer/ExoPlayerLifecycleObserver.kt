/*
 * Turns the host's lifecycle into the player's lifecycle events: start -> performInitialize,
 * stop -> performRelease then hasReleased (the release subscribers run synchronously, so the
 * player is gone when hasReleased fires), destroy -> performDestroy.
 */
package com.veltavo.exoplayer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.presenter.Event
import com.veltavo.videoplayer.PlayerEventPublisher

class ExoPlayerLifecycleObserver : LifecycleObserver, ExoPlayerLifecycleEvents {

    override val performInitialize: PlayerEventPublisher<Event> = PlayerEventPublisher()
    override val performRelease: PlayerEventPublisher<Event> = PlayerEventPublisher()
    override val hasReleased: PlayerEventPublisher<Event> = PlayerEventPublisher()
    override val performDestroy: PlayerEventPublisher<Event> = PlayerEventPublisher()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        performInitialize.publish(Event.EVENT)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        performRelease.publish(Event.EVENT)
        hasReleased.publish(Event.EVENT)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        performDestroy.publish(Event.EVENT)
    }
}
