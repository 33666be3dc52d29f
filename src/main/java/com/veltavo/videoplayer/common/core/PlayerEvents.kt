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
    fun getPlayerSizeChangedObservable(): Observable<VideoSize>

    /**
     * Emits when the user switches the audio stream language.
     */
    fun getAudioLanguageChangedSubject(): Observable<String>

    /**
     * Emits when the user presses the dedicated fullscreen button.
     */
    fun getFullscreenButtonClickObservable(): Observable<FullscreenMode>

    /**
     * The current mode of the player UI, whether fullscreen or not.
     */
    fun getFullscreenModeObservable(): Observable<FullscreenMode>

    /**
     * Emits when the video size changes.
     */
    fun getVideoSizeChangedObservable(): Observable<VideoSize>

    /**
     * Playback state related events.
     */
    fun getPlayerStateObservable(): Observable<VideoPlayerState>

    /**
     * Emits when a content resolver request has completed.
     */
    fun getResolverObservable(): Observable<ContentResolverResult>

    /**
     * Emits analytics metadata.
     */
    fun getAnalyticsMetaDataObservable(): Observable<MediaMetaData>

    /**
     * Emits when the controls transition from hidden to visible, and opposite.
     */
    fun isControlsVisibleObservable(): Observable<Boolean>
}
