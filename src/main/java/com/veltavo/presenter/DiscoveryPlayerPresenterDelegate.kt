/*
 * Turns ExoPlayerWrapper and PlayerEventsCoordinator streams into control events and time strings
 * for the player UI, and forwards control actions back to the player view. Most streams are lazy
 * and sample positions from visibleIntervalObserver, which ticks once per second while controls
 * are visible. skipTo seeks and then publishes the target on skipToPublisher, so position streams
 * show a skip at once instead of waiting for the next tick. Rewind, fast-forward and live-label
 * events compare positions against dead bands of width jumpFwdBackMs at the start and end of the
 * media.
 */
package com.veltavo.presenter

import com.veltavo.di.Di
import com.veltavo.di.PlayerDiComponent
import com.veltavo.di.mainThread
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.playerview.DiscoveryPlayerAttributes
import com.veltavo.playerview.FullScreenHandler
import com.veltavo.playerview.PlayerAttributesProvider
import com.veltavo.playerview.PlayerBackNavigator
import com.veltavo.presenter.Event.EVENT
import com.veltavo.utils.mapDistinctToSeconds
import com.veltavo.videoplayer.PlayerEventPublisher
import com.veltavo.videoplayer.common.core.FullscreenMode
import com.veltavo.videoplayer.common.core.VideoStreamType
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class DiscoveryPlayerPresenterDelegate(
    private val exoPlayerWrapper: ExoPlayerWrapper,
    private val playerEventsCoordinator: PlayerEventsCoordinator,
    override val koinInstance: Koin = Di.koin()
) : DiscoveryPlayerPresenter, PlayerDiComponent {

    /**
     * Koin root scope; the back navigator, fullscreen handler and scheduler are resolved from it
     * on first use.
     */
    private val rootScope = getKoin()

    override val attributes: DiscoveryPlayerAttributes by lazy {
        PlayerAttributesProvider.getInstance()
    }

    /**
     * Also fires on every buffering start, so subscribing here also subscribes bufferingStartEvent
     * and its side effects of disabling the timeout and showing controls.
     */
    override val showControlsEvent: Observable<EVENT> by lazy {
        exoPlayerWrapper.controlsVisibilityObservable
            .filter { it }
            .map { EVENT }
            .mergeWith(bufferingStartEvent)
    }

    override val hideControlsEvent: Observable<EVENT> by lazy {
        exoPlayerWrapper.controlsVisibilityObservable
            .filter { !it }
            .map { EVENT }
    }

    override val playingEvent: Observable<EVENT> = playerEventsCoordinator.observePlayEvent()
    override val pausingEvent: Observable<EVENT> = playerEventsCoordinator.observePauseEvent()
    override val playbackCompleteEvent: Observable<EVENT> = playerEventsCoordinator.observePlaybackCompleteEvent()

    override val rwdEnableEvent: Observable<EVENT> by lazy {
        // With jumpFwdBackMs 10000, a position of 12000 enables rewind and 8000 disables it.
        eventFromPositionTick { isAfterInitialDeadBand(it) }
    }

    override val rwdDisableEvent: Observable<EVENT> by lazy {
        eventFromPositionTick { isWithinInitialDeadBand(it) }
    }

    override val ffwdEnableEvent: Observable<EVENT> by lazy {
        // With duration 60000 and jumpFwdBackMs 10000, positions up to 50000 enable fast-forward
        // and anything above disables it.
        eventFromPositionTick { isBeforeFinalDeadBand(it) }
    }

    override val ffwdDisableEvent: Observable<EVENT> by lazy {
        eventFromPositionTick { isWithinFinalDeadBand(it) }
    }

    override val showVodTimesEvent: Observable<EVENT> by lazy {
        videoStreamTypeObserver.filter { !it.isLiveContent() }
            .map { EVENT }
    }

    /**
     * Emits once a live position lies in the final dead band, that is within jumpFwdBackMs of the
     * duration.
     */
    override val showLiveLabelEvent: Observable<EVENT> by lazy {
        videoStreamTypeObserver
            .filter { it is VideoStreamType.Live }
            .awaitPositionWithinDeadband()
    }

    override val showOnNowLabelEvent: Observable<EVENT> by lazy {
        videoStreamTypeObserver
            .filter { it is VideoStreamType.OnNow }
            .awaitPositionWithinDeadband()
    }

    /**
     * Emits for live positions that sit further back than the final dead band.
     */
    override val showLiveRewoundEvent: Observable<EVENT> by lazy {
        videoStreamTypeObserver
            .filter { it is VideoStreamType.Live }
            .awaitPositionBeforeDeadband()
    }

    override val showOnNowRewoundEvent: Observable<EVENT> by lazy {
        videoStreamTypeObserver
            .filter { it is VideoStreamType.OnNow }
            .awaitPositionBeforeDeadband()
    }

    override val durationObservable: Observable<String> by lazy {
        durationMsObservable.mapDistinctToSeconds()
    }

    override val playPositionObservable: Observable<String> by lazy {
        playPositionMsObservable.mapDistinctToSeconds()
    }

    override val liveOffsetObservable: Observable<String> by lazy {
        // Position minus duration, so it is zero or negative; position 40000 with duration 60000
        // passes -20000 to mapDistinctToSeconds.
        filteredLivePositionObservable
            .map { _ -> playerEventsCoordinator.currentPlayingPositionMs - exoPlayerWrapper.playerDurationMillis }
            .mapDistinctToSeconds()
    }

    override val titleObservable: Observable<String> = exoPlayerWrapper.metadataObservable
        .map { it.title }

    /**
     * Duration is re-read on every visible tick, and distinctUntilChanged lets it through only
     * when it changes.
     */
    override val durationMsObservable: Observable<Long> by lazy {
        visibleIntervalObserver
            .map { exoPlayerWrapper.playerDurationMillis }
            .distinctUntilChanged()
    }

    /**
     * Merging in skip targets lets a seek show immediately, even before currentPlayingPositionMs
     * reflects it on the next tick.
     */
    override val playPositionMsObservable: Observable<Long> by lazy {
        Observable.merge(
            visibleIntervalObserver.map { playerEventsCoordinator.currentPlayingPositionMs },
            skipToPublisher.listen()
        )
    }

    override val bufferedPositionMsObservable: Observable<Long> by lazy {
        visibleIntervalObserver.map { exoPlayerWrapper.playerBufferedPositionMillis }
    }

    /**
     * doOnNext runs for every subscriber on each emission; the timeout is disabled so controls
     * stay up while buffering.
     */
    override val bufferingStartEvent: Observable<EVENT> = playerEventsCoordinator.observeBufferingStartEvent()
        .doOnNext {
            disableControllerTimeout()
            showControls()
        }

    /**
     * Restores the 5000 ms timeout and re-shows controls so they hide on their own after buffering
     * ends.
     */
    override val bufferingStopEvent: Observable<EVENT> = playerEventsCoordinator.observeBufferingStopEvent()
        .doOnNext {
            restoreControllerTimeout()
            showControls()
        }

    override val fullscreenModeObservable: Observable<FullscreenMode> by lazy {
        fullScreenHandler.observeFullscreenMode()
    }

    override val fullscreenButtonClickObservable: Observable<FullscreenMode> by lazy {
        fullscreenButtonClickSubject
    }

    override val videoStreamTypeObserver: Observable<VideoStreamType> by lazy {
        exoPlayerWrapper.metadataObservable
            .map {
                Timber.i("Player media streaming type: ${it.videoStreamType}")
                it.videoStreamType
            }
    }

    override val volumeButtonClickObservable: Observable<Unit> by lazy {
        volumeButtonClickSubject
    }

    /**
     * Needs fullScreenHandler, so resolving this also creates the handler if it does not exist
     * yet.
     */
    private val playerBackNavigator: PlayerBackNavigator by lazy {
        rootScope.get { parametersOf(fullScreenHandler) }
    }

    /**
     * Takes whatever discoveryPlayerView the wrapper holds at first access.
     */
    private val fullScreenHandler: FullScreenHandler by lazy {
        rootScope.get { parametersOf(exoPlayerWrapper.discoveryPlayerView) }
    }

    /**
     * Pushed by toggleFullscreen after the mode has changed.
     */
    private val fullscreenButtonClickSubject: PublishSubject<FullscreenMode> by lazy {
        PublishSubject.create()
    }

    /**
     * Pushed by toggleVolume after the wrapper has toggled volume.
     */
    private val volumeButtonClickSubject: PublishSubject<Unit> by lazy {
        PublishSubject.create()
    }

    /**
     * Carries seek targets from skipTo to the position streams.
     */
    private val skipToPublisher = PlayerEventPublisher<Long>()

    /**
     * Each visibility change starts a new inner interval; when isVisible is false, takeWhile
     * completes that inner stream before it emits anything.
     */
    private val visibleIntervalObserver: Observable<Long> by lazy {
        exoPlayerWrapper.controlsVisibilityObservable
            .switchMap { isVisible ->
                Observable.interval(1, TimeUnit.SECONDS)
                    .startWith(1L) // let the call through immediately
                    .observeOn(rootScope.get<Scheduler>(qualifier = mainThread))
                    .takeWhile { isVisible }
            }
    }

    /**
     * Emits the player position on skips, when controls are shown during playback,
     * and on position ticks while paused.
     */
    private val unfilteredLivePositionMsObservable: Observable<Long> by lazy {
        // combineLatest emits only after both play status and position have emitted once, so
        // paused samples start after the first play or pause event. The final filter drops all
        // positions while the duration is not yet positive.
        Timber.i("Player unfilteredLivePositionMsObservable")
        val playStatusObservable = playingEvent.map { true }
            .mergeWith(pausingEvent.map { false })

        val skipEvent = skipToPublisher.listen()

        // After each play event, every later showControlsEvent until a pause yields the current position.
        val bufferingEndEvent = playStatusObservable.switchMap { isPlaying ->
            if (isPlaying) showControlsEvent else Observable.empty<EVENT>()
        }

        Observable.merge(
            skipEvent,
            bufferingEndEvent.map { playerEventsCoordinator.currentPlayingPositionMs },
            Observable.combineLatest(playStatusObservable, playPositionMsObservable,
                BiFunction<Boolean, Long, PlayPos> { t1: Boolean, t2: Long -> PlayPos(t1, t2) }
            ).filter { !it.isPlaying }
                .map { it.playPosition }

        )
            .filter { exoPlayerWrapper.playerDurationMillis > 0 }
    }

    /**
     * switchMap restarts the position stream for each live metadata item; non-live types emit
     * nothing here.
     */
    private val filteredLivePositionObservable: Observable<Long> by lazy {
        videoStreamTypeObserver
            .filter { type -> type.isLiveContent() }
            .switchMap { unfilteredLivePositionMsObservable }
    }

    /**
     * Each upstream item resubscribes to live positions and drops the previous subscription; one
     * EVENT is emitted per matching position, with no deduplication.
     */
    private fun <T> Observable<T>.awaitPositionBeforeDeadband(): Observable<EVENT> {
        return switchMap { unfilteredLivePositionMsObservable }
            .filter { isBeforeFinalDeadBand(it) }
            .map { EVENT }
    }

    private fun <T> Observable<T>.awaitPositionWithinDeadband(): Observable<EVENT> {
        return switchMap { unfilteredLivePositionMsObservable }
            .filter { isWithinFinalDeadBand(it) }
            .map { EVENT }
    }

    /**
     * Each time the playing position issues a timed update, send out an event
     * if the given condition is met.
     */
    private fun eventFromPositionTick(condition: (Long) -> Boolean): Observable<EVENT> {
        // VOD positions flow only after a non-live stream type has been seen, while live positions
        // come from the filtered live stream. Repeated ticks that meet the condition emit repeated
        // EVENTs.
        return Observable.merge(
            showVodTimesEvent.switchMap { playPositionMsObservable },
            filteredLivePositionObservable
        )
            .filter { condition(it) }
            .map { EVENT }
    }

    /**
     * Strict comparison: a position exactly equal to jumpFwdBackMs still counts as within the
     * initial band.
     */
    internal fun isAfterInitialDeadBand(playPosMs: Long) =
        playPosMs > attributes.jumpFwdBackMs

    internal fun isBeforeFinalDeadBand(playPosMs: Long) = !isWithinFinalDeadBand(playPosMs)

    /**
     * With duration 60000 and jumpFwdBackMs 10000, 50000 is outside the band and 50001 is inside.
     */
    internal fun isWithinFinalDeadBand(playPosMs: Long) =
        playPosMs > exoPlayerWrapper.playerDurationMillis - attributes.jumpFwdBackMs

    internal fun isWithinInitialDeadBand(playPosMs: Long) = !isAfterInitialDeadBand(playPosMs)

    /**
     * Position 30000 with jumpFwdBackMs 10000 gives 20000; skipFwdPos gives 40000.
     */
    private fun skipBackPos() = playerEventsCoordinator.currentPlayingPositionMs - attributes.jumpFwdBackMs

    private fun skipFwdPos() = playerEventsCoordinator.currentPlayingPositionMs + attributes.jumpFwdBackMs

    override fun disableControllerHideOnTouch() {
        exoPlayerWrapper.discoveryPlayerView?.controllerHideOnTouch = false
    }

    override fun disableControllerTimeout() {
        // restoreControllerTimeout sets this back to 5000.
        exoPlayerWrapper.discoveryPlayerView?.controllerShowTimeoutMs = -1
    }

    override fun enableControllerHideOnTouch() {
        exoPlayerWrapper.discoveryPlayerView?.controllerHideOnTouch = true
    }

    override fun goBack() {
        playerBackNavigator.goBack(exoPlayerWrapper.discoveryPlayerView)
    }

    /**
     * Touching fullScreenHandler here creates it through lazy if it was never used.
     */
    override fun onDestroy() {
        fullScreenHandler.onDestroy()
    }

    override fun restoreControllerTimeout() {
        exoPlayerWrapper.discoveryPlayerView?.controllerShowTimeoutMs = 5000
    }

    override fun setFullscreenMode(fullscreenMode: FullscreenMode, orientation: Int) {
        fullScreenHandler.setMode(fullscreenMode, orientation)
    }

    override fun showControls() {
        exoPlayerWrapper.discoveryPlayerView?.showController()
    }

    override fun skipBack() {
        skipTo(skipBackPos())
    }

    override fun skipFwd() {
        skipTo(skipFwdPos())
    }

    /**
     * Seek first, then publish, so subscribers to skipToPublisher see a target the player has
     * already been told to move to.
     */
    override fun skipTo(position: Long) {
        Timber.i("Player seeking to position: $position")
        exoPlayerWrapper.seekTo(position)
        skipToPublisher.publish(position)
    }

    override fun skipToEnd() {
        // Seeks to the duration read at call time.
        skipTo(exoPlayerWrapper.playerDurationMillis)
    }

    override fun toggleFullscreen(orientation: Int) {
        fullScreenHandler.toggleFullscreen(orientation)
        // Reads the mode after the toggle, so subscribers receive the new mode.
        fullscreenButtonClickSubject.onNext(fullScreenHandler.mode)
    }

    override fun toggleVolume() {
        exoPlayerWrapper.toggleVolume()
        volumeButtonClickSubject.onNext(Unit)
    }

    /**
     * Pairs play status with a position so the paused-position branch can filter on isPlaying.
     */
    data class PlayPos(val isPlaying: Boolean, val playPosition: Long)
}

private const val NO_CONTROLLER_TIMEOUT = -1
