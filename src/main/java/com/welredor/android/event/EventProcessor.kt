/*
 * Takes batches of stored events and removes any event id that is already in flight. It pairs each
 * batch with the current session and with the segments of that session's user, then feeds the
 * converted events to the engine on the engine scheduler. It returns copies stamped with the user,
 * the session and the segments. The shared processedEventIds set is guarded by synchronizing on
 * the set itself, because ids are added upstream and removed later on the io scheduler.
 */
package com.welredor.android.event

import arrow.core.Tuple4
import com.welredor.android.common.log
import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.engine.EngineEventTracker
import com.welredor.android.engine.EngineScheduler
import com.welredor.android.engine.QuerySegmentsProvider
import com.welredor.android.engine.model.Event
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.Metric
import com.welredor.android.metrics.MetricTracker
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * Sends events from [eventSource] to the [EngineEventTracker] and publishes the events once processed
 */
@Suppress("TooManyFunctions")
internal class EventProcessor(
    val sessionIdProvider: SessionIdProvider,
    val metricTracker: MetricTracker,
    val eventSource: Observable<List<EventEntity>>,
    val logger: Logger
) {
    // event IDs being processed, or waiting to be processed by the engine
    // these should not be returned as possible events to process again,
    // hence we keep a list of them in memory
    private val processedEventIds = mutableSetOf<Long>()
    /**
     * A PublishSubject does not replay, so subscribers to processedEvents only see batches
     * finished after they subscribe.
     */
    private val processedEventsSubject = PublishSubject.create<List<EventEntity>>()

    /**
     * Stream of events that have been sent to the engine to be processed
     */
    val processedEvents: Observable<List<EventEntity>> = processedEventsSubject

    /**
     * Wraps processEvents so it can be applied with compose, which is how process runs it against
     * eventSource.
     */
    fun eventProcessingTransformer(
        engineEventTracker: EngineEventTracker,
        engineScheduler: EngineScheduler,
        querySegmentsProvider: QuerySegmentsProvider
    ) = ObservableTransformer<List<EventEntity>, List<EventEntity>> {
        it.processEvents(engineEventTracker, engineScheduler, querySegmentsProvider)
    }

    /**
     * The session id comes from the session stream rather than the entity, properties become the
     * payload, and visitId becomes viewId.
     */
    private fun EventEntity.toEvent(sessionId: String): Event {
        return Event(
                name = name,
                properties = properties,
                timeString = DateAdapter.toDateString(time),
                sessionId = sessionId,
                viewId = visitId
        )
    }

    internal fun process(
        engineEventTracker: EngineEventTracker,
        engineScheduler: EngineScheduler,
        querySegmentsProvider: QuerySegmentsProvider
    ): Completable {
        // Nothing runs until the returned Completable is subscribed; batches are republished to
        // processedEvents and then discarded, so the caller only sees completion or error.
        return eventSource.compose(eventProcessingTransformer(engineEventTracker, engineScheduler, querySegmentsProvider))
            .doOnNext { processedEventsSubject.onNext(it) }
            .ignoreElements()
    }

    /**
     * withLatestFrom drops any batch that arrives before the session stream has emitted.
     * flatMapSingle waits for the first segments emission whose user id matches the session's, and
     * errors if that stream ends first.
     */
    internal fun Observable<List<EventEntity>>.processEvents(
        engineEventTracker: EngineEventTracker,
        engineScheduler: EngineScheduler,
        querySegmentsProvider: QuerySegmentsProvider
    ): Observable<List<EventEntity>> {
        // Example: batch ids [1, 2, 3] while 2 is in flight gives unprocessed [1, 3], and the set
        // becomes {1, 2, 3}.
        return this.filter { it.isNotEmpty() }
            .log(logger, "Attempting to process events")
            .withLatestFrom(sessionIdProvider.sessionIdObservable())
            .map { (events, sessionId) -> synchronized(processedEventIds) {
                // remove all already processed events incase they somehow end up getting returned from the database queue
                val unprocessedEvents = events.filter { it.id !in processedEventIds }
                // Every id is added, including ones already present. A batch whose ids were all in
                // flight still continues downstream as an empty list.
                processedEventIds.addAll(events.map { it.id })
                unprocessedEvents to sessionId
            } }
            .flatMapSingle { (events, sessionId) ->
                // The next event might have the same session and user ID, so we have to pull latest segments for that user
                querySegmentsProvider.querySegmentsObservable()
                    .filter { (userId, _) -> userId == sessionId.userId } // wait for segments of the same user
                    .firstOrError()
                    .map { (_, segments) -> Tuple4(events, sessionId.userId, sessionId.sessionId, segments) } // Use session ID and User ID associated with this event
            }
            .observeOn(engineScheduler.engineScheduler())
            .doOnNext { (events, _, sessionId) ->
                metricTracker.trackTime({
                    // The time the engine takes for this batch is recorded through
                    // Metric.eventsProcessed.
                    engineEventTracker.processEvents(events.map { it.toEvent(sessionId) })
                }) { Metric.eventsProcessed(it) }
                metricTracker.trackMemory()
            }
            .observeOn(Schedulers.io())
            .map { (events, userId, sessionId, segments) ->
                // Remove processed event Ids so that they will be eligible for processing at a later time if needed
                synchronized(processedEventIds) {
                    // This runs only after the engine step for this batch, so the ids stay blocked
                    // for the whole time the engine is working on them.
                    processedEventIds.removeAll(events.map { it.id })
                }
                // The user id, session id and segments are the ones captured before the engine
                // call, not read afresh.
                events.map { it.copy(userId = userId, sessionId = sessionId, segments = segments) }
            }
    }
}
