/*
 * Persists third-party segment data as events, one per data provider. process forwards the initial
 * pair and each later userId/segments pair from a QuerySegmentsProvider into a replaying subject.
 * track reads the session and the cache-size limit, waits on that subject for a pair belonging to
 * the session's user, then inserts the events on the IO scheduler. That subject is the state
 * linking both paths, so inserts stay pending until process supplies a matching pair.
 */
package com.welredor.android.thirdparty

import android.annotation.SuppressLint
import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.engine.QuerySegmentsProvider
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.event.SessionIdProvider
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Date

internal class ThirdPartyDataEventProcessorImpl(
    private val eventDao: EventDao,
    private val sessionIdProvider: SessionIdProvider,
    private val clientContextProvider: ClientContextProvider,
    private val configProvider: ConfigProvider,
    private val errorReporter: ErrorReporter
) : ThirdPartyDataEventProcessor, ThirdPartyDataTracker {

    /**
     * Every tracked map is emitted here; as a PublishSubject it reaches only the subscribers
     * present at that moment.
     */
    private val thirdPartyDataSubject = PublishSubject.create<Map<String, List<String>>>()
    /**
     * Keeps the latest pair and replays it, so track can match a pair that was supplied before it
     * subscribed.
     */
    private val querySegmentsSubject: BehaviorSubject<Pair<String, List<String>>> = BehaviorSubject.create()

    /**
     * One event per provider entry: {"a" to ["x"], "b" to []} yields two events, and each
     * provider's list goes into properties rather than the segments field.
     */
    private fun toEventEntities(thirdPartyData: Map<String, List<String>>) =
        thirdPartyData.map { (dataProvider, segments) ->
            EventEntity(
                userId = null,
                name = EVENT_NAME,
                time = Date(System.currentTimeMillis()),
                sessionId = null,
                visitId = null,
                segments = emptyList(),
                properties = mapOf(
                    DATA_PROVIDER to dataProvider,
                    SEGMENTS to segments,
                    "client" to clientContextProvider.clientInfo()
                ),
                welredorId = "UNPUBLISHED"
            )
        }

    override fun process(
        initialQuerySegments: Pair<String, List<String>>,
        querySegmentsProvider: QuerySegmentsProvider
    ): Completable {
        // Seeded first so that a pair exists for track even before the provider emits.
        querySegmentsSubject.onNext(initialQuerySegments)
        // Completes when the provider completes; emissions reach the subject only while this is
        // subscribed.
        return querySegmentsProvider.querySegmentsObservable()
            .doOnNext {
                querySegmentsSubject.onNext(it)
            }
            .ignoreElements()
    }

    @SuppressLint("CheckResult")
    override fun track(thirdPartyData: Map<String, List<String>>) {
        // Takes the first session/config pair, so the insert uses the limit current at call time;
        // it runs asynchronously and reports failures rather than throwing.
        Observables.zip(
            sessionIdProvider.sessionIdObservable(),
            configProvider.configuration.map { it.eventsCacheSizeLimit }
        ).firstOrError()
            .flatMap { (userIdAndSessionId, eventsCacheSize) ->
                querySegmentsSubject
                    .filter { (userId, _) -> userId == userIdAndSessionId.userId }
                    .map { (_, segments) -> segments }
                    .first(emptyList())
                    .map { segments ->
                        toEventEntities(thirdPartyData).map { entity ->
                            entity.copy(
                                userId = userIdAndSessionId.userId,
                                sessionId = userIdAndSessionId.sessionId,
                                segments = segments
                            )
                        }
                    }
                    .flatMap { eventEntities: List<EventEntity> ->
                        Single.fromCallable {
                            eventDao.insertEvents(eventsCacheSize, *eventEntities.toTypedArray())
                        }
                    }
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    errorReporter.report("Cannot persist third party data event", it)
                },
                onSuccess = {
                    // nothing to do here
                }
            )
        // Emitted right away, without waiting for the insert to finish.
        thirdPartyDataSubject.onNext(thirdPartyData)
    }

    companion object {
        const val EVENT_NAME = "ThirdPartySegments"
        const val DATA_PROVIDER = "data_provider"
        const val SEGMENTS = "segments"
    }
}
