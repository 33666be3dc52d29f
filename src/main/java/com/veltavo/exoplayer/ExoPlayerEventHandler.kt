/*
 * Listens to the ExoPlayer instance (player events, analytics, the controller's visibility) and
 * turns what it hears into the player's own events: VideoPlayerState on the scoped state behaviour
 * (buffering start/end, play, pause, complete, seek start/complete, errors, transitions), media
 * metadata (video format, dropped frames) on the metadata publisher, timeline changes and the
 * controls' visibility.
 */
package com.veltavo.exoplayer

import android.view.View
import com.veltavo.videoplayer.FormatMapper
import com.veltavo.videoplayer.PlayerEventBehavior
import com.veltavo.videoplayer.PlayerEventPublisher
import com.veltavo.videoplayer.StateMapper
import com.veltavo.videoplayer.common.core.MediaMetaData
import com.veltavo.videoplayer.common.core.VideoPlayerState
import com.veltavo.videoplayer.common.utils.PlayerErrorType
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.ui.PlayerControlView
import io.reactivex.Observable

/**
 * Keeps its own copies of the playback state and of playWhenReady, because StateMapper needs both
 * and each ExoPlayer callback delivers only one of them.
 */
class ExoPlayerEventHandler(
    private val stateEventBehavior: PlayerEventBehavior<VideoPlayerState> = PlayerEventBehavior(),
    private val mediaMetaDataEventPublisher: PlayerEventPublisher<MediaMetaData> = PlayerEventPublisher()
) : Player.EventListener, AnalyticsListener, PlayerControlView.VisibilityListener,
    ExoPlayerEventHandlerContract {

    private val controlsVisibilityBehavior = PlayerEventBehavior<Boolean>()
    private val timelinePublisher = PlayerEventPublisher<Timeline>()

    /**
     * Holds the last playback state seen, so that onPlayWhenReadyChanged can tell whether the
     * player is ready.
     */
    private var playbackState = Player.STATE_IDLE
    private var playWhenReady = false
    /**
     * buffering and seeking each pair a start report with one end report. Each is set when its
     * start is published and cleared when the end goes out on STATE_READY, or by an error.
     */
    private var buffering = false
    private var seeking = false

    override val playerStateObservable: Observable<VideoPlayerState>
        get() = stateEventBehavior.listen()

    override val controlsVisibilityObservable: Observable<Boolean>
        get() = controlsVisibilityBehavior.listen()

    val analyticsObservable: Observable<MediaMetaData>
        get() = mediaMetaDataEventPublisher.listen()

    val timelineObservable: Observable<Timeline>
        get() = timelinePublisher.listen()

    /**
     * Falls back to Indeterminate before any state has been set.
     */
    fun currentState(): VideoPlayerState = stateEventBehavior.value() ?: VideoPlayerState.Indeterminate

    /** The next ready state after this call ends the seek. */
    fun setSeeking() {
        seeking = true
        publish(VideoPlayerState.SeekStart)
    }

    fun startTransition() = publish(VideoPlayerState.TransitionStart)

    fun stopTransition() = publish(VideoPlayerState.TransitionEnd)

    override fun onPlaybackStateChanged(state: Int) {
        // Stored before the branches so that onPlayWhenReadyChanged sees the newest state,
        // including STATE_BUFFERING.
        playbackState = state
        when (state) {
            Player.STATE_BUFFERING -> {
                buffering = true
                publish(VideoPlayerState.BufferStart)
                // Returns early, so BufferStart is the only report for buffering and StateMapper
                // is never asked about STATE_BUFFERING.
                return
            }
            Player.STATE_READY -> {
                // On READY the order is BufferEnd, then SeekComplete, then the mapped state. For
                // example, a seek that buffered yields SeekStart, BufferStart, BufferEnd,
                // SeekComplete, then what StateMapper gives for READY with the remembered
                // playWhenReady.
                if (buffering) {
                    buffering = false
                    publish(VideoPlayerState.BufferEnd)
                }
                // A seek that reaches STATE_ENDED or STATE_IDLE first leaves seeking set until the
                // next ready state.
                if (seeking) {
                    seeking = false
                    publish(VideoPlayerState.SeekComplete)
                }
            }
        }
        // Reached for IDLE, READY and ENDED; each is mapped together with the remembered
        // playWhenReady.
        publish(StateMapper(state, playWhenReady).map())
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        this.playWhenReady = playWhenReady
        // Only a ready player republishes here. In other states the new value is just kept for the
        // next onPlaybackStateChanged.
        if (playbackState == Player.STATE_READY) {
            publish(StateMapper(playbackState, playWhenReady).map())
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // Clearing both flags means a ready state after the error publishes no BufferEnd or
        // SeekComplete left over from before it.
        buffering = false
        seeking = false
        publish(VideoPlayerState.VideoError(PlayerErrorType.ErrorExoPlayer, error))
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        timelinePublisher.publish(timeline)
    }

    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        mediaMetaDataEventPublisher.publish(FormatMapper(format).map())
    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        mediaMetaDataEventPublisher.publish(MediaMetaData.VideoFramesDropped(droppedFrames, elapsedMs))
    }

    override fun onVisibilityChange(visibility: Int) {
        // Any visibility other than VISIBLE, such as GONE or INVISIBLE, counts as hidden.
        controlsVisibilityBehavior.set(visibility == View.VISIBLE)
    }

    private fun publish(state: VideoPlayerState) {
        // A state equal to the last one set is skipped. For example, a second READY callback that
        // maps to the state already published sends nothing.
        if (state != stateEventBehavior.value()) {
            stateEventBehavior.set(state)
        }
    }
}
