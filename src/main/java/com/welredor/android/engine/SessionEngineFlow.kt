/*
 * Initialises a state sync engine for the current user and session, then emits the engine together
 * with third-party data, lookalike data and segment state. It takes the first session identity,
 * then zips six one-shot reads: the script, stored events and segments (fed into the segment
 * processor before its state is read), third-party data, lookalike data, connectivity and the
 * events cache size limit. The engine is built on its own scheduler in a fixed order inside a
 * timed block. After that block, memory, initialisation and query state metrics are recorded, and
 * the result is handed back on the IO scheduler.
 */
package com.welredor.android.engine

import arrow.core.Tuple10
import arrow.core.Tuple4
import com.welredor.android.common.printDeveloperMessageOnError
import com.welredor.android.common.printDeveloperMessageOnSuccess
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.event.db.model.mapToEvent
import com.welredor.android.metrics.Metric
import com.welredor.android.network.NetworkConnectivityProvider
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers

/**
 * Used as a function applied to an engine; each call reads every source's current value once via
 * firstOrError, so a source that completes empty fails the Single.
 */
internal class SessionEngineFlow(
    private val manager: StateSyncManager
) : (StateSyncEngine) -> Single<TupleEngineTpdLookalikesSegments> {
    override fun invoke(
        engine: StateSyncEngine
    ): Single<TupleEngineTpdLookalikesSegments> = manager.sessionIdProvider.sessionIdObservable()
        .firstOrError()
        .flatMap { userIdAndSessionId ->
            Singles.zip(
                manager.scriptProvider.script
                    .firstOrError()
                    .printDeveloperMessageOnError(manager.logger, "fetching script")
                    .printDeveloperMessageOnSuccess(manager.logger) { "Script fetched" },
                manager.getEventsAndSegments(userIdAndSessionId.userId)
                    .doOnSuccess { (segments, events) ->
                        manager.segmentEventProcessor.initialiseWithUser(userIdAndSessionId.userId, segments)
                        // Segments are initialised for the user before events are replayed, so the
                        // segment state read next reflects both the stored segments and the
                        // events.
                        manager.segmentEventProcessor.processEvents(
                            userIdAndSessionId.userId,
                            events.asSequence()
                        )
                    }
                    .flatMap { (internalState, eventCache, extraEntries) ->
                        manager.segmentEventProcessor.segmentStateObservable()
                            .firstOrError()
                            .map { segmentState ->
                                Tuple4(internalState, eventCache, extraEntries, segmentState)
                            }
                    },
                manager.thirdPartyDataProcessor.thirdPartyDataObservable()
                    .firstOrError(),
                manager.lookalikeProvider.lookalikeData()
                    .firstOrError(),
                manager.networkConnectivityProvider.observable
                    .firstOrError()
                    .map {
                        // Any status other than NOT_CONNECTED counts as online, and that flag
                        // feeds the initialisation metric.
                        it != NetworkConnectivityProvider.Status.NOT_CONNECTED
                    },
                manager.configProvider.configuration
                    .firstOrError()
                    .map { it.eventsCacheSizeLimit }
            ) { script, (internalState, eventsCache, extraEntries, segmentState), thirdPartyData, lookalikeData, isInitialisationOnline, eventCacheSizeLimit ->
                // Flatten all initialisation inputs into a single tuple
                Tuple10(script, userIdAndSessionId, internalState, eventsCache, extraEntries, thirdPartyData, lookalikeData,
                    segmentState, isInitialisationOnline, eventCacheSizeLimit)
            }
                .observeOn(engine.engineScheduler())
                .doOnSuccess { (script, userIdentity, internalState, eventsCache, _, thirdPartyData, lookalikeData, segmentState, isInitialisationOnline, _) ->
                    manager.metricTracker.trackTime({
                        // create runs first so the script is loaded before the cache, internal
                        // state and start calls act on the engine.
                        engine.create(script)
                        engine.setEventsCache(eventsCache.map { it.mapToEvent() })
                        engine.updateInternalState(internalState)
                        // segmentState.second is the segment set passed to start, and the external
                        // state is fetched at this point for the same user.
                        engine.start(
                            userIdentity.userId,
                            userIdentity.sessionId,
                            thirdPartyData,
                            segmentState.second,
                            lookalikeData,
                            manager.getExternalState(userIdentity.userId)
                        )
                    }) { initialisationTime ->
                        Metric.initialisationTime(initialisationTime)
                    }
                    // These calls sit outside the timed block, so their cost is not counted in the
                    // initialisation time.
                    manager.metricTracker.trackMemory()
                    manager.metricTracker.trackMetric(Metric.initialisation(isInitialisationOnline))
                    manager.trackQueryStateSize()
                }
        }
        .observeOn(Schedulers.io())
        .map { (_, _, _, _, _, thirdPartyData, lookalikeData, segmentState) ->
            Tuple4(engine, thirdPartyData, lookalikeData, segmentState)
        }
}
