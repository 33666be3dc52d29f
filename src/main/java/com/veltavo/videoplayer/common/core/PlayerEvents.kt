package com.veltavo.videoplayer.common.core

import com.veltavo.videoplayer.common.providers.ContentResolverResult

import io.reactivex.Observable

/**
 * Interface representing events which are emitted by video players. SDK clients can subscribe to these events to receive notifications as they happen.
 *
 */
interface PlayerEvents {

    /**
     * Emits the player size whenever it changes.
     */
    val playerSizeChangedObservable: Observable<VideoSize>
    /**
     * Emits when the user switches the audio stream language.
     */
    val audioLanguageChangedSubject: Observable<String>
    /**
     * Emits when the user presses the dedicated fullscreen button.
     */
    val fullscreenButtonClickObservable: Observable<FullscreenMode>
    /**
     * The current mode of the player UI, whether fullscreen or not.
     */
    val fullscreenModeObservable: Observable<FullscreenMode>
    /**
     * Emits when the video size changes.
     */
    val videoSizeChangedObservable: Observable<VideoSize>
    /**
     * Playback state related events.
     */
    val playerStateObservable: Observable<VideoPlayerState>
    /**
     * Emits when a content resolver request has completed.
     */
    val resolverObservable: Observable<ContentResolverResult>
    /**
     * Emits analytics metadata.
     */
    val analyticsMetaDataObservable: Observable<MediaMetaData>
    /**
     * Emits when the controls transition from hidden to visible, and opposite.
     */
    val isControlsVisibleObservable: Observable<Boolean>
}
