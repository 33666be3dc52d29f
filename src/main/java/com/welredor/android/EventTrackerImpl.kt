/*
 * Validates tracked events, then enriches, size-checks and stores them in the background. Each
 * track call records the time, checks the name, notes session activity and pushes a TrackedEvent
 * into a shared PublishSubject. tracking() is the only consumer and must be subscribed before
 * events arrive, because the subject keeps nothing for late subscribers. Each event is paired with
 * the latest cache size limit from the configuration, enriched, and measured as a flattened
 * string. It is then handed to the aggregator or the event store on the IO scheduler. Failures are
 * reported and dropped, so one bad event never ends the stream.
 */
package com.welredor.android

import android.annotation.SuppressLint
import androidx.annotation.Keep
import arrow.core.Tuple7
import com.welredor.android.common.room.converters.MapStringToAnyConverter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.event.EventAggregator
import com.welredor.android.event.EventEnricher
import com.welredor.android.event.SessionActivityTracker
import com.welredor.android.event.api.model.ClientInfo
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.logging.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date

@Keep
internal class EventTrackerImpl(
    private val activityTracker: SessionActivityTracker,
    private val eventEnricher: EventEnricher,
    private val eventDao: EventDao,
    private val eventAggregator: EventAggregator,
    private val configProvider: ConfigProvider,
    private val errorReporter: ErrorReporter,
    private val logger: Logger
) : ContextualEventTracker {

    companion object {
        /**
         * Upper bound on the length of an enriched event's flattened properties; a longer event is
         * rejected with EventTooLargeThrowable.
         */
        private const val MAX_SIZE = 51200
        private val EVENT_NAME_FORMAT = Regex("[a-zA-Z0-9_]+")
    }

    /**
     * Carries one track call through the subject; tracking() destructures its six fields by
     * position, so their order must stay in step with the lambdas there.
     */
    private data class TrackedEvent(
        val eventName: String,
        val eventProperties: EventProperties?,
        val clientInfo: ClientInfo,
        val viewId: String?,
        val eventType: EventType,
        val time: Date
    )

    private val eventPublishSubject: PublishSubject<TrackedEvent> = PublishSubject.create()

    /**
     * Measures an event by the length of the flattened string from MapStringToAnyConverter, not by
     * its number of entries.
     */
    private fun calculateSize(map: Map<String, Any>): Int {
        return MapStringToAnyConverter.toFlattenedMap(map).length
    }

    /**
     * The regex must match the whole name and needs at least one character, so "page_view" passes
     * while "page-view" or an empty name throws IllegalArgumentException.
     */
    private fun validateAsEventName(name: String) {
        require(EVENT_NAME_FORMAT.matches(name)) {
            "Invalid event name \"$name\": must contain only the characters [a-zA-Z0-9_]"
        }
    }

    override fun track(
        eventName: String,
        clientInfo: ClientInfo,
        viewId: String?,
        eventType: EventType
    ) {
        // Delegates with null properties so both overloads share the same validation, activity
        // tracking and queuing.
        track(eventName, null as EventProperties?, clientInfo, viewId, eventType)
    }

    internal fun tracking(): Completable {
        // withLatestFrom drops any event emitted before the configuration has produced a value and
        // otherwise attaches the newest eventsCacheSizeLimit. flatMap handles events concurrently,
        // so stores need not happen in track order.
        return eventPublishSubject
            .withLatestFrom(configProvider.configuration.map { it.eventsCacheSizeLimit }, { (name, initialProperties, clientInfo, viewId, eventType, time), maxCache ->
                Tuple7(name, initialProperties, clientInfo, viewId, eventType, time, maxCache) })
            .flatMap { (name, initialProperties, clientInfo, viewId, eventType, time, maxCache) ->
                eventEnricher.enrich(initialProperties, clientInfo)
                    .flatMap {
                        // The size is taken after enrichment, so properties added by the enricher
                        // count toward MAX_SIZE.
                        val size = calculateSize(it)
                        if (size <= MAX_SIZE) {
                            // The aggregator or DAO call is deferred into a Single on
                            // Schedulers.io so it runs off the emitting thread.
                            Single
                                .fromCallable {
                                    // Edge-only events go to the aggregator, server-side events are cached for publishing
                                    when (eventType) {
                                        EventType.EDGE_ONLY -> {
                                            eventAggregator.trackEdgeOnlyEvent(
                                                EventEntity(
                                                    sessionId = null,
                                                    name = name,
                                                    time = time,
                                                    userId = null,
                                                    visitId = viewId,
                                                    segments = emptyList(),
                                                    properties = it,
                                                    welredorId = EventEntity.EDGE_ONLY
                                                )
                                            )
                                        }
                                        // The configured cache size limit goes to insertEvents
                                        // along with an entity stored as UNPUBLISHED.
                                        EventType.SERVER_SIDE -> {
                                            eventDao.insertEvents(
                                                maxCache,
                                                EventEntity(
                                                    sessionId = null,
                                                    name = name,
                                                    time = time,
                                                    userId = null,
                                                    visitId = viewId,
                                                    segments = emptyList(),
                                                    properties = it,
                                                    welredorId = EventEntity.UNPUBLISHED
                                                )
                                            )
                                        }
                                    }
                                }
                                .subscribeOn(Schedulers.io())
                        } else {
                            // An oversized event becomes an error that is reported, then swallowed
                            // by onErrorResumeNext like any other failure, so later events still
                            // flow.
                            Single.error(EventTooLargeThrowable(size, MAX_SIZE))
                        }
                    }
                    .doOnError { errorReporter.report("Cannot persist event: $name - $initialProperties", it) }
                    .doOnSuccess { logger.v { "Persisted event - $name - $initialProperties ($it)" } }
                    .toObservable()
                    .onErrorResumeNext { _: Throwable -> Observable.empty() }
            }
            .ignoreElements()
    }

    /**
     * The timestamp is taken before validation, so the stored time is the call time, not the
     * moment tracking() processes the event. An invalid name throws before activity is recorded or
     * anything is queued.
     */
    @SuppressLint("CheckResult")
    override fun track(
        eventName: String,
        properties: EventProperties?,
        clientInfo: ClientInfo,
        viewId: String?,
        eventType: EventType
    ) {
        val time = Date()
        validateAsEventName(eventName)
        activityTracker.trackActivity()
        // Subjects must not receive concurrent onNext calls, so emissions from different threads
        // are serialized on the subject itself.
        synchronized(eventPublishSubject) {
            eventPublishSubject.onNext(
                TrackedEvent(
                    eventName,
                    properties,
                    clientInfo,
                    viewId,
                    eventType,
                    time
                )
            )
        }
    }
}
