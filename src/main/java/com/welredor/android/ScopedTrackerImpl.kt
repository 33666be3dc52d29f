package com.welredor.android

import com.welredor.android.event.api.model.ClientInfo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Tracks one viewed item: it sends a view event on creation, periodic engagement events while
 * resumed, and a completion event with aggregated engagement on close. All public calls are
 * delegated to the immutable State value held in state.
 */
internal class ScopedTrackerImpl(
    private val engagementEnabled: Single<Boolean>,
    private val viewEventName: String,
    private val engagementEventName: String,
    private val completionEventName: String,
    private val clientInfo: ClientInfo,
    private val contextualEventTracker: ContextualEventTracker,
    private val engagementEventInterval: Single<Long>,
    private val viewId: String,
    private val eventProperties: EventProperties?,
    private val currentTimeFunc: () -> Long
) : ScopedTracker {

    /**
     * Emits nothing unless engagement is enabled and the interval is positive. Otherwise it ticks
     * every interval seconds as (tickIndex, intervalSeconds). For example, an interval of 10 gives
     * (0,10) at 10s, then (1,10) at 20s, and so on.
     */
    private val engagementIntervals = engagementEnabled
        .filter { it }
        .flatMap { engagementEventInterval.toMaybe() }
        .filter { it > 0 }
        .flatMapObservable {
            // The interval is cold, so each resume subscription starts its own timer with tick
            // index 0.
            Observable.interval(it, it, TimeUnit.SECONDS, Schedulers.computation())
                .withLatestFrom(Observable.just(it))
        }

    /**
     * The lifecycle is Paused ⇄ Resumed → Closed. Closed absorbs every transition, and each
     * transition returns a new State rather than mutating.
     */
    sealed class State {
        sealed class Running(
            open val accumulatedTime: Long,
            open val accumulatedIntervals: Long,
            open val percentageViewed: Float
        ) : State() {
            /**
             * This is the initial state. While paused, accumulatedTime holds only the time from
             * finished resumed spans.
             */
            data class Paused(
                override val accumulatedTime: Long,
                override val accumulatedIntervals: Long,
                override val percentageViewed: Float
            ) : Running(accumulatedTime, accumulatedIntervals, percentageViewed)

            /**
             * Holds the subscription to the engagement timer, which must be disposed on leaving
             * this state so ticks stop.
             */
            data class Resumed(
                val resumedTimeStamp: Long,
                override val accumulatedTime: Long,
                override val accumulatedIntervals: Long,
                override val percentageViewed: Float,
                val engagementDisposable: Disposable
            ) : Running(accumulatedTime, accumulatedIntervals, percentageViewed)
        }

        object Closed : State()

        /**
         * Folds the current resumed span into accumulatedTime. For example, resumed at 1000,
         * paused at 4500, with 2000 already accumulated, gives 5500. Pausing twice is a no-op.
         */
        fun pause(currentTimeFunc: () -> Long): State = when (this) {
            is Running.Paused -> this
            is Running.Resumed -> {
                engagementDisposable.dispose()
                Running.Paused(
                    currentTimeFunc() - resumedTimeStamp + accumulatedTime,
                    accumulatedIntervals,
                    percentageViewed
                )
            }
            is Closed -> this
        }

        /**
         * Copies either subclass while keeping its concrete type, which a plain copy on the sealed
         * parent cannot do.
         */
        fun Running.makeCopy(
            accumulatedTime: Long = this.accumulatedTime,
            accumulatedIntervals: Long = this.accumulatedIntervals,
            percentageViewed: Float = this.percentageViewed
        ): Running = when (this) {
            is Running.Paused -> copy(
                accumulatedTime = accumulatedTime,
                accumulatedIntervals = accumulatedIntervals,
                percentageViewed = percentageViewed
            )
            is Running.Resumed -> copy(
                accumulatedTime = accumulatedTime,
                accumulatedIntervals = accumulatedIntervals,
                percentageViewed = percentageViewed
            )
        }

        /**
         * Resuming an already resumed or closed state returns it unchanged, so no second timer is
         * started.
         */
        fun resume(
            engagementEventObservable: Observable<Pair<Long, Long>>,
            currentTimeFunc: () -> Long,
            onEngagementInterval: (engagedTime: Long, intervalCount: Long) -> Unit
        ): State = when (this) {
            is Running.Resumed -> this
            is Running.Paused -> {
                // Tick indices restart at 0 on each resume, so the count is offset by the
                // intervals from earlier spans. With 3 accumulated and a 10-second interval, the
                // first tick reports count 4 and 40 seconds of engaged time. A partial interval
                // cut off by pause is not counted.
                val engagementEventDisposable = engagementEventObservable
                    .map { (interval, seconds) ->
                        interval + 1 + this.accumulatedIntervals to seconds
                    }
                    .subscribe { (interval, seconds) -> onEngagementInterval(seconds * interval, interval) }

                Running.Resumed(
                    resumedTimeStamp = currentTimeFunc(),
                    accumulatedTime = this.accumulatedTime,
                    accumulatedIntervals = this.accumulatedIntervals,
                    percentageViewed = this.percentageViewed,
                    engagementDisposable = engagementEventDisposable
                )
            }
            is Closed -> this
        }

        /**
         * The state becomes Closed at once. The completion callback fires only if
         * engagementEnabledSingle emits true.
         */
        fun close(
            engagementEnabledSingle: Single<Boolean>,
            currentTimeFunc: () -> Long,
            onClosed: (percentageViewed: Float, totalEngagedSeconds: Long) -> Unit
        ): Closed =
            when (this) {
                is Closed -> this
                is Running -> {
                    // Stops engagement ticks before closing.
                    if (this is Running.Resumed) engagementDisposable.dispose()
                    engagementEnabledSingle.subscribe { engagementEnabled ->
                        if (engagementEnabled) {
                            // Captured from the Running state as it was when close was called,
                            // including the open resumed span.
                            val totalEngagedTimeInMs =
                                when (val state = this as Running) {
                                    is Running.Paused -> state.accumulatedTime
                                    is Running.Resumed ->
                                        currentTimeFunc() - state.resumedTimeStamp + state.accumulatedTime
                                }

                            // The conversion truncates, so 5500 ms becomes 5 seconds. The time is
                            // treated as milliseconds here.
                            val totalEngagedTimeInSeconds =
                                TimeUnit.SECONDS.convert(totalEngagedTimeInMs, TimeUnit.MILLISECONDS)

                            onClosed(
                                this.percentageViewed,
                                totalEngagedTimeInSeconds
                            )
                        }
                    }
                    Closed
                }
            }

        /**
         * The stored value only grows. For example, 0.6 followed by 0.4 keeps 0.6. A value outside
         * 0..1 throws IllegalStateException, but only while Running.
         */
        fun updateContentPercentageViewed(percentage: Float): State = when (this) {
            is Running -> {
                check(percentage in 0.0..1.0) { "Percentage must be within the range of 0 to 1, actual value: $percentage" }
                makeCopy(
                    percentageViewed = maxOf(
                        this.percentageViewed,
                        percentage
                    )
                )
            }
            is Closed -> this
        }

        /**
         * Unlike update, this lowers the stored percentage back to 0.
         */
        fun resetContentPercentageViewed(): State = when (this) {
            is Running -> makeCopy(percentageViewed = 0f)
            is Closed -> this
        }
    }

    /**
     * Time and intervals start at zero, and nothing ticks until resume is called.
     */
    private var state: State = State.Running.Paused(
        accumulatedTime = 0L,
        accumulatedIntervals = 0L,
        percentageViewed = 0f
    )

    /**
     * The view event goes out during construction, while state is still Running, with the
     * tracker's own eventProperties.
     */
    init {
        track(viewEventName, eventProperties)
    }

    override fun track(eventName: String) {
        track(eventName, null)
    }

    /**
     * Events are forwarded only while Running. After close they are silently dropped.
     */
    override fun track(eventName: String, properties: EventProperties?) = when (state) {
        is State.Running ->
            contextualEventTracker.track(
                eventName,
                properties,
                clientInfo,
                viewId = viewId,
                eventType = EventType.SERVER_SIDE
            )
        State.Closed -> Unit
    }

    override fun pause() {
        synchronized(this) { state = state.pause(currentTimeFunc) }
    }

    /**
     * The callback runs on the computation scheduler each tick. It sends an engagement event
     * carrying cumulative engaged_time in seconds.
     */
    override fun resume() = synchronized(this) {
        state = state.resume(engagementIntervals, currentTimeFunc) { engagedTime, intervalCount ->
            contextualEventTracker.track(
                engagementEventName,
                EventProperties.from("engaged_time" to engagedTime),
                clientInfo,
                viewId = viewId,
                eventType = EventType.EDGE_ONLY
            )

            synchronized(this) {
                (state as? State.Running.Resumed)?.let {
                    // Records the cumulative count so that a later pause and resume continues
                    // numbering from it. This is skipped if the tracker has since paused or closed.
                    state = it.copy(accumulatedIntervals = intervalCount)
                }
            }
        }
    }

    /**
     * The completion event merges the tracker's eventProperties with an aggregations entry keyed
     * by the engagement event name. That entry holds the completion fraction and the engaged
     * seconds.
     */
    override fun close() = synchronized(this) {
        state = state.close(engagementEnabled, currentTimeFunc) { percentageViewed, totalEngagedSeconds ->
            // send completion event
            val completionProperties = (
                eventProperties?.toBuilder()
                    ?: EventProperties.Builder()
                )
                .with(
                    "aggregations",
                    EventProperties.from(
                        engagementEventName to EventProperties.from(
                            "completion" to percentageViewed,
                            "engaged_time" to totalEngagedSeconds
                        )
                    )
                )
                .build()

            // Goes through track, so it is sent only if state is still Running when the callback
            // runs.
            track(completionEventName, completionProperties)
        }
    }

    override fun updateContentPercentageViewed(percentage: Float) {
        synchronized(this) { state = state.updateContentPercentageViewed(percentage) }
    }

    override fun resetContentPercentageViewed() {
        synchronized(this) { state = state.resetContentPercentageViewed() }
    }
}
