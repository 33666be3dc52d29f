/*
 * Watches the count of locally stored unpublished events and, once that count settles or reaches
 * the batch limit, sends the events to the event API in batches. It then writes each event's
 * server id and time back through the DAO. One subscription to publishEvents drives the whole
 * loop, and all batches of that subscription share one in-flight id set so that overlapping
 * database emissions do not resend events still awaiting a response. Each batch's outcome is
 * persisted and also reported to the debug recorder on the coroutine scope. Batch errors are
 * swallowed so that the stream keeps running.
 */
package com.welredor.android.event

import arrow.core.Either
import com.welredor.android.common.isClientError
import com.welredor.android.common.isOk
import com.welredor.android.common.log
import com.welredor.android.common.printDeveloperMessageOnError
import com.welredor.android.common.printDeveloperMessageOnSuccess
import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.debug.DebugActionRecorder
import com.welredor.android.debug.Error
import com.welredor.android.debug.EventPublished
import com.welredor.android.debug.Okay
import com.welredor.android.event.api.EventApi
import com.welredor.android.event.api.model.TrackBatchEventResponse
import com.welredor.android.event.api.model.TrackEventBody
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.Metric
import com.welredor.android.metrics.MetricTracker
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.reactivestreams.Publisher
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Keeps no publishing state in its fields, because each call to publishEvents creates a fresh
 * in-flight set, so two subscriptions would not see each other's pending events.
 */
internal class EventPublisher(
    private val api: EventApi,
    private val dao: EventDao,
    private val networkErrorHandler: NetworkErrorHandler,
    private val metricTracker: MetricTracker,
    private val logger: Logger,
    private val configProvider: ConfigProvider,
    private val debugActionRecorder: DebugActionRecorder,
    private val scope: CoroutineScope
) {
    /**
     * The returned Completable is cold: nothing is read or sent until it is subscribed, and it
     * completes only when the unpublished-count stream completes.
     */
    internal fun publishEvents(): Completable {
        // Written both when batches are picked and when responses arrive, possibly on different
        // threads, so every access is wrapped in synchronized on this set.
        val inFlightEvents: MutableSet<Long> = mutableSetOf()

        // Each count is paired with the latest configuration, and counts emitted before any
        // configuration arrives are dropped. distinctUntilChanged compares the whole pair, so a
        // configuration change with an unchanged count still passes.
        return dao.countUnpublishedEvents()
            .withLatestFrom(configProvider.configuration.toFlowable(BackpressureStrategy.LATEST))
            // Only listen to changes
            .distinctUntilChanged()
            // Debounce based on count of unpublished events / limit. Allows the debounce to be skipped based on remaining
            // batch size.
            .debounce(
                object : (Pair<Int, SdkConfiguration>) -> Publisher<Long> {
                    override fun invoke(pair: Pair<Int, SdkConfiguration>): Publisher<Long> {
                        // Stop the debounce on any double to actually check the count
                        val (count, sdkConfig) = pair
                        // With a batch limit of 100 and a debounce of 5, a count of 100 or more
                        // flushes after 0 seconds, while a count of 30 waits 5 quiet seconds. Any
                        // new distinct pair inside that window restarts the timer.
                        val delay = if (count >= sdkConfig.eventsBatchSizeLimit) 0L else sdkConfig.eventDebounceInSeconds.toLong()
                        return Flowable.timer(delay, TimeUnit.SECONDS)
                    }
                }
            )
            .filter(
                object : (Pair<Int, SdkConfiguration>) -> Boolean {
                    // A count of zero means nothing is pending, so no database read is made.
                    override fun invoke(pair: Pair<Int, SdkConfiguration>): Boolean = pair.first > 0
                }
            )
            .flatMapCompletable { (_, sdkConfig) ->
                dao.unpublishedEvents()
                    // Remove anything that is currently in flight
                    .map { events ->
                        synchronized(inFlightEvents) {
                            // If ids 1 to 3 are in flight and the query returns 1 to 5, only 4 and
                            // 5 are sent, while all five ids are recorded as in flight.
                            val newEvents = events.filterNot { inFlightEvents.contains(it.id) }
                            inFlightEvents.addAll(events.map { it.id })
                            newEvents
                        }
                    }
                    // Keep the config for later use
                    .map { it to sdkConfig }
                    .flatMapCompletable { (events, batchConfig) ->
                        Flowable.fromIterable(events.chunked(batchConfig.eventsBatchSizeLimit))
                            .filter(
                                object : (List<EventEntity>) -> Boolean {
                                    // Batches come from chunking the new events at the batch
                                    // limit, so 250 events with a limit of 100 give batches of
                                    // 100, 100 and 50. This check drops any empty chunk.
                                    override fun invoke(events: List<EventEntity>): Boolean =
                                        events.isNotEmpty()
                                }
                            )
                            .log(logger, "Attempting to publish events")
                            .flatMap { eventsBatch ->
                                Single.defer {
                                    api.trackEvents(
                                        enrich = false,
                                        event = eventsBatch.toTrackEventBodies()
                                    )
                                }
                                    .doOnEvent { _, _ ->
                                        synchronized(inFlightEvents) {
                                            // Runs on both success and error, so the batch's ids
                                            // become eligible again for the next database emission
                                            // whichever way the call ends. The batch-size metric
                                            // is recorded for every attempt.
                                            inFlightEvents.removeAll(eventsBatch.map { it.id })
                                        }
                                        metricTracker.trackMetric(Metric.eventsBatchSizeTotal(eventsBatch.size))
                                    }
                                    .compose(networkErrorHandler.logError(errorMessageFunc = { "Error tracking events" }))
                                    .printDeveloperMessageOnError(logger, "publishing events")
                                    .printDeveloperMessageOnSuccess(logger) { events ->
                                        "Published events with names (${eventsBatch.map { it.name }.toSet().joinToString(", ")}) " +
                                            "(Accepted: ${events.count { it.code == 200 }} / ${events.size})"
                                    }
                                    .doOnError {
                                        // Order matters here, because a client-error HttpException
                                        // must match the first branch before the broader
                                        // HttpException check.
                                        when {
                                            // A 4xx response rejects the whole batch, so every
                                            // event is stored with the "INVALID" marker and its
                                            // own original time.
                                            it is HttpException && isClientError(it.code()) -> {
                                                // Client errors mark the whole batch as invalid
                                                eventsBatch.forEach { event ->
                                                    dao.setWelredorIdAndTime(event.id, event.time, "INVALID")
                                                }
                                            }
                                            // Connection failures and non-client HTTP errors leave
                                            // the stored events unchanged, and only the
                                            // no-response metric is recorded.
                                            it is IOException || it is HttpException -> {
                                                // Network and other HTTP errors leave the events as they are
                                                metricTracker.trackMetric(Metric.eventBatchSizeNoResponseTotal(eventsBatch.size))
                                            }
                                            else -> {
                                                // Any other failure both marks every event in the
                                                // batch "INVALID" and records the no-response
                                                // metric.
                                                eventsBatch.forEach { event ->
                                                    dao.setWelredorIdAndTime(event.id, event.time, "INVALID")
                                                }
                                                metricTracker.trackMetric(Metric.eventBatchSizeNoResponseTotal(eventsBatch.size))
                                            }
                                        }
                                    }
                                    .doOnSuccess {
                                        // Debug recording is launched on the coroutine scope, so
                                        // the Rx chain does not wait for it.
                                        scope.launch {
                                            val published = eventsBatch.map { event ->
                                                EventPublished.from(event = event, status = Okay)
                                            }

                                            debugActionRecorder.onEventsPublished(published)
                                        }
                                    }
                                    .doOnError { throwable ->
                                        scope.launch {
                                            // Non-HTTP failures give a null code, and a null
                                            // message becomes an empty string.
                                            val code = (throwable as? HttpException)?.code()
                                            val message = throwable.message ?: ""

                                            val published = eventsBatch.map { event ->
                                                EventPublished.from(event = event, status = Error(code, message))
                                            }

                                            debugActionRecorder.onEventsPublished(published)
                                        }
                                    }
                                    .toMaybe()
                                    // Swallow the error - we deal with the result already
                                    .onErrorResumeNext(
                                        object : (Throwable) -> MaybeSource<Nothing> {
                                            // Turning the error into an empty Maybe ends only this
                                            // batch. Without it, the error would terminate the
                                            // whole publishEvents stream and stop all later
                                            // publishing.
                                            override fun invoke(p1: Throwable): MaybeSource<Nothing> = Maybe.empty()
                                        }
                                    )
                                    .flatMapObservable { response ->
                                        Observables.zip(
                                            Observable.fromIterable(eventsBatch),
                                            Observable.fromIterable(response)
                                        )
                                            // For each response, update the published time/id
                                            .doOnNext { (event, response) ->
                                                handlePublishResponse(event, response)
                                            }
                                    }
                                    .toFlowable(BackpressureStrategy.ERROR)
                            }
                            .ignoreElements()
                    }
            }

    }

    /**
     * Called once per pair produced by zip, which matches events and responses by position. The
     * response list is therefore read in the same order as the batch, and any surplus items on
     * either side are ignored.
     */
    private fun handlePublishResponse(event: EventEntity, response: TrackBatchEventResponse) {
        when (val body = response.body) {
            is Either.Right -> dao.setWelredorIdAndTime(
                event.id,
                body.value.time,
                when {
                    // A 200 stores the server id and server time, a 4xx stores "INVALID", and any
                    // other code, such as 500, stores "UNPUBLISHED" with the server time.
                    isOk(response.code) -> body.value.id
                    isClientError(response.code) -> "INVALID"
                    else -> "UNPUBLISHED"
                }
            )
            is Either.Left -> {
                // A Left body carries an error description for this single event. The description
                // is logged, and the event is marked "INVALID" with its own time.
                logger.i { "Error publishing event with name \"${event.name}\":\n${body.value.toPrintableString()}" }
                dao.setWelredorIdAndTime(event.id, event.time, "INVALID")
            }
        }
    }

    /**
     * Throws IllegalStateException when any event lacks a userId or sessionId. Segments are sent
     * twice: once as the raw strings and once with only the numeric ones, so ["12","abc"] gives
     * [12] and ["12","abc"].
     */
    private fun List<EventEntity>.toTrackEventBodies(): List<TrackEventBody> {
        return map { eventEntity ->
            TrackEventBody(
                userId = eventEntity.userId ?: error("userId is null"),
                name = eventEntity.name,
                properties = eventEntity.properties,
                time = eventEntity.time,
                sessionId = eventEntity.sessionId ?: error("sessionId is null"),
                viewId = eventEntity.visitId,
                segments = eventEntity.segments.mapNotNull { it.toIntOrNull() },
                cohorts = eventEntity.segments
            )
        }
    }
}
