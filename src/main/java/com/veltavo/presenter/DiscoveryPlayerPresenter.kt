/*
 * Declares a player presenter as RxJava Observable streams that a view subscribes to, plus command
 * methods the view calls back into. State flows out through the streams, while control flows in
 * through the skip, controller, volume, back and fullscreen calls. It also inherits every member
 * of PlayerFullscreenHandler.
 */
package com.veltavo.presenter

import com.veltavo.playerview.DiscoveryPlayerAttributes
import com.veltavo.videoplayer.common.core.FullscreenMode
import com.veltavo.videoplayer.common.core.PlayerFullscreenHandler
import com.veltavo.videoplayer.common.core.VideoStreamType
import io.reactivex.Observable

interface DiscoveryPlayerPresenter : PlayerFullscreenHandler {
    val attributes: DiscoveryPlayerAttributes
    val volumeButtonClickObservable: Observable<Unit>
    val fullscreenButtonClickObservable: Observable<FullscreenMode>

    /**
     * Every one of these streams emits Event.EVENT values, so a subscriber tells the cases apart
     * by which Observable it subscribed to, not by the value it receives.
     */
    val pausingEvent: Observable<Event.EVENT>
    val playingEvent: Observable<Event.EVENT>
    val bufferingStartEvent: Observable<Event.EVENT>
    val bufferingStopEvent: Observable<Event.EVENT>
    val playbackCompleteEvent: Observable<Event.EVENT>
    val rwdEnableEvent: Observable<Event.EVENT>
    val rwdDisableEvent: Observable<Event.EVENT>
    val ffwdEnableEvent: Observable<Event.EVENT>
    val ffwdDisableEvent: Observable<Event.EVENT>
    val showVodTimesEvent: Observable<Event.EVENT>
    val showLiveRewoundEvent: Observable<Event.EVENT>
    val showOnNowRewoundEvent: Observable<Event.EVENT>
    val showLiveLabelEvent: Observable<Event.EVENT>
    val showOnNowLabelEvent: Observable<Event.EVENT>
    val showControlsEvent: Observable<Event.EVENT>
    val hideControlsEvent: Observable<Event.EVENT>

    val titleObservable: Observable<String>
    /**
     * Position and duration are exposed twice: as the String streams here and as the Long streams
     * below.
     */
    val playPositionObservable: Observable<String>
    val liveOffsetObservable: Observable<String>
    val durationObservable: Observable<String>
    val playPositionMsObservable: Observable<Long>
    val bufferedPositionMsObservable: Observable<Long>
    val durationMsObservable: Observable<Long>
    val fullscreenModeObservable: Observable<FullscreenMode>
    val videoStreamTypeObserver: Observable<VideoStreamType>
    fun onDestroy()
    fun skipBack()
    fun skipFwd()
    fun skipTo(position: Long)
    fun skipToEnd()
    fun showControls()
    /**
     * These four calls come in pairs: disabling the timeout matches restoring it, and disabling
     * hide-on-touch matches enabling it.
     */
    fun disableControllerTimeout()
    fun disableControllerHideOnTouch()
    fun restoreControllerTimeout()
    fun enableControllerHideOnTouch()
    fun toggleVolume()
    fun goBack()
    /**
     * The orientation is a plain Int, and this interface sets no range for it.
     */
    fun toggleFullscreen(orientation: Int)
}
