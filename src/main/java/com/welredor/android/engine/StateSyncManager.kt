/*
 * Runs a state-sync query engine and keeps it fed with data for the current user. The run() method
 * first waits, then publishes aliases and starts the event processors, and takes the current
 * session and script to initialise one shared engine. That engine starts from stored query states,
 * external state and processed events. After that, the engine's query states are persisted and
 * republished through a shared subject, every later script rebuilds the engine state, and session
 * changes are passed on together with third-party, lookalike and connectivity data. Stored query
 * states and external state are reused only when their stored user id matches the current one.
 */
package com.welredor.android.engine

import arrow.core.Option
import arrow.core.Tuple5
import arrow.core.Tuple6
import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.pairWithPrevious
import com.welredor.android.config.ConfigProvider
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.event.EventProcessor
import com.welredor.android.event.SegmentEventProcessor
import com.welredor.android.event.SessionIdProvider
import com.welredor.android.event.UserIdAndSessionId
import com.welredor.android.event.db.EventDao
import com.welredor.android.identify.AliasPublisher
import com.welredor.android.logging.Logger
import com.welredor.android.lookalike.LookalikeDataProvider
import com.welredor.android.metrics.Metric
import com.welredor.android.metrics.MetricTracker
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.android.state.LegacyStateSynchroniser
import com.welredor.android.state.StateSynchroniser
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessor
import com.welredor.android.thirdparty.ThirdPartyDataProcessor
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * The single StateSyncEngine passed in also acts as the StateSyncEngineStateTracker,
 * EngineScheduler and StateSyncQueryStateProvider that the private helpers need. It is initialised
 * in place for each session-and-script pair rather than a new engine being built.
 */
@Suppress("TooManyFunctions", "LongParameterList")
internal class StateSyncManager(
    private val queryStatesSubject: BehaviorSubject<Pair<String, QueryStates>>,
    private val sessionIdProvider: SessionIdProvider,
    private val scriptProvider: ScriptProvider,
    private val configProvider: ConfigProvider,
    private val stateSynchroniser: StateSynchroniser,
    private val legacyStateSynchroniser: LegacyStateSynchroniser,
    private val eventProcessor: EventProcessor,
    private val segmentEventProcessor: SegmentEventProcessor,
    private val lookalikeProvider: LookalikeDataProvider,
    private val thirdPartyDataProcessor: ThirdPartyDataProcessor,
    private val thirdPartyDataEventProcessor: ThirdPartyDataEventProcessor,
    private val eventDao: EventDao,
    private val aliasPublisher: AliasPublisher,
    private val queryStateRepository: NamedRepositoryAdapter<Pair<String, QueryStates>>,
    private val externalStateRepository: NamedRepositoryAdapter<Pair<String, String>>,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val metricTracker: MetricTracker,
    private val logger: Logger,
    private val engineScheduler: Scheduler,
    private val engine: StateSyncEngine
) : EngineManager {

    /**
     * hide() wraps the subject so callers can only observe it; they cannot cast it back and push
     * values. Because it is a BehaviorSubject, a new subscriber still gets the latest (userId,
     * QueryStates) pair straight away.
     */
    private val queryStatesObservable = queryStatesSubject.hide()

    /**
     * Returns the same wrapped observable on every call instead of building a new one.
     */
    override fun getQueryStatesObservable(): Observable<Pair<String, QueryStates>> = queryStatesObservable

    // Creates the engine for each user, session and script that arrives upstream
    private fun engineTransformer(): ObservableTransformer<Pair<UserIdAndSessionId, String>, StateSyncEngine> =
        ObservableTransformer { upstream ->
            upstream.flatMapSingle { (userIdAndSessionId, script) ->
                getEventsAndSegments(userIdAndSessionId.userId)
                    .observeOn(engineScheduler)
                    .map { (queryStates, events, _) ->
                        engine.initialise(
                            userIdAndSessionId,
                            script,
                            queryStates,
                            getExternalState(userIdAndSessionId.userId),
                            events
                        )
                        // Returns the injected instance after initialise, so every
                        // session-and-script pair reuses one engine object.
                        engine
                    }
            }
        }

    /**
     * Writes each emitted (userId, QueryStates) pair to the repository on the io scheduler.
     * ignoreElements makes this a Completable that ends only when the engine's stream completes or
     * errors.
     */
    private fun StateSyncQueryStateProvider.serializeQueryStates(): Completable =
        this.getQueryStatesObservable()
            .observeOn(Schedulers.io())
            .doOnNext { queryStates ->
                queryStateRepository.store(queryStates)
                // Runs after the store so the measured size reflects the value that was just
                // written.
                trackQueryStateSize()
            }.ignoreElements()

    /**
     * Reports the total size of the stored query states, based on the raw stored text.
     */
    private fun trackQueryStateSize() {
        // If nothing is stored, getRaw() is null and the metric is reported as 0.
        metricTracker.trackMetric(Metric.queryStateSizeTotalInBytes(queryStateRepository.getRaw()?.length ?: 0))
    }

    /**
     * Pushes every query-state pair from the engine into the shared subject, which is what
     * getQueryStatesObservable() subscribers receive.
     */
    private fun handleQueryStates(queryStateProvider: StateSyncQueryStateProvider): Completable =
        queryStateProvider.getQueryStatesObservable()
            .observeOn(Schedulers.io())
            .doOnNext { queryStatesSubject.onNext(it) }
            .ignoreElements()

    /**
     * Builds the starting data for initialisation. Stored query states are kept only when their
     * user id matches. For example, with ("u1", qs) stored and userId "u2", an empty QueryStates
     * is used instead. These are paired with that user's processed events from the DAO, and the
     * third Triple slot is always an empty list.
     */
    private fun getEventsAndSegments(userId: String) =
        Single
            .fromCallable {
                // Stored query states only count when they belong to this user
                queryStateRepository
                    .get()
                    .toOption()
                    .flatMap { (storedUserId, queryStates) ->
                        Option.fromNullable(if (userId == storedUserId) queryStates else null)
                    }
                    .getOrElse { QueryStates.create(emptyMap()) }
            }
            .flatMap { queryStates ->
                eventDao.processedEventsForUser(userId)
                    .map { Triple(queryStates, it, emptyList<Int>()) }
            }

    /**
     * Returns the stored external state string only for the same user. When nothing is stored, or
     * it belongs to another user, it falls back to "{}".
     */
    private fun getExternalState(userId: String): String =
        externalStateRepository
            .get()
            .toOption()
            .filter { (storedUserId, _) -> storedUserId == userId }
            .map { (_, externalState) -> externalState }
            .fold(
                { "{}" },
                { it }
            )

    /**
     * The engineScheduler parameter shadows the field of the same name. For each session id, the
     * user counts as changed when the previous user id differs. The first emission has no previous
     * value, so null != "u1" makes it true. switchMap drops a pending zip when a newer session
     * arrives. The zip takes one snapshot each of third-party data, lookalikes and offline status
     * and hands them to handleChange on the engine's scheduler.
     */
    private fun identifierObservable(
        engineState: StateSyncEngineStateTracker,
        engineScheduler: EngineScheduler
    ): Completable =
        sessionIdProvider.sessionIdObservable()
            .pairWithPrevious()
            .map { (previous, current) -> current to (previous?.userId != current.userId) }
            .switchMap { (userIdAndSessionId, userChanged) ->
                Singles
                    .zip(
                        thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
                        lookalikeProvider.lookalikeData().firstOrError(),
                        networkConnectivityProvider.getObservable().firstOrError()
                            .map { it == NetworkConnectivityProvider.Status.NOT_CONNECTED }
                    ) { segmentsToUserIds, lookalikes, isOffline ->
                        Tuple5(
                            userIdAndSessionId,
                            userChanged,
                            segmentsToUserIds,
                            lookalikes,
                            isOffline
                        )
                    }
                    .toObservable()
                    .distinctUntilChanged()
                    .observeOn(engineScheduler.engineScheduler())
                    .doOnNext { engineState.handleChange(it) }
            }
            .ignoreElements()

    /**
     * Seeds combineLatest with the caller's current values. distinctUntilChanged then drops any
     * combination equal to the one before it, and skip(1) removes the seed. So if the first live
     * combination equals the seed, nothing reaches update; only later differing combinations do.
     */
    private fun engineStateChangePublisher(
        engine: StateSyncEngineStateTracker,
        engineScheduler: EngineScheduler,
        tpd: Map<String, List<String>>,
        lookalikes: LookalikeData,
        userIdAndSegments: Pair<String, List<Int>>
    ): Completable =
        Observables
            .combineLatest(
                thirdPartyDataProcessor.thirdPartyDataObservable(),
                lookalikeProvider.lookalikeData(),
                segmentEventProcessor.segmentStateObservable()
            )
            .startWith(Triple(tpd, lookalikes, userIdAndSegments))
            .distinctUntilChanged()
            .skip(1)
            .observeOn(engineScheduler.engineScheduler())
            .doOnNext { engine.update(it) }
            .ignoreElements()

    // Every script after the first one rebuilds the engine state
    private fun handleScriptChanges(
        engineState: StateSyncEngineStateTracker,
        engineScheduler: EngineScheduler
    ): Completable =
        scriptProvider.getScript()
            .skip(1)
            .switchMapSingle { script ->
                Singles
                    .zip(
                        sessionIdProvider.sessionIdObservable()
                            .firstOrError()
                            .flatMap { userIdAndSessionId ->
                                eventDao.processedEventsForUser(userIdAndSessionId.userId)
                                    .map { events -> userIdAndSessionId to events }
                            },
                        thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
                        lookalikeProvider.lookalikeData().firstOrError(),
                        networkConnectivityProvider.getObservable()
                            .map { it != NetworkConnectivityProvider.Status.NOT_CONNECTED }
                            .firstOrError()
                    ) { (userIdAndSessionId, events), thirdPartyData, lookalikes, isOnline ->
                        Tuple6(script, userIdAndSessionId, events, thirdPartyData, lookalikes, isOnline)
                    }
            }
            .observeOn(engineScheduler.engineScheduler())
            .doOnNext { (script, userIdAndSessionId, events, thirdPartyData, lookalikes, isOnline) ->
                metricTracker.trackTime(
                    {
                        // trackTime measures this rebuild and reports the duration through
                        // Metric.engineInitialisationTime.
                        engineState.updateScript(
                            script,
                            userIdAndSessionId,
                            getExternalState(userIdAndSessionId.userId),
                            events,
                            thirdPartyData,
                            lookalikes
                        )
                    },
                    { Metric.engineInitialisationTime(it) }
                )
                // isOnline is true for any connectivity status other than NOT_CONNECTED, sampled
                // once when the script arrived.
                metricTracker.trackMetric(Metric.initialisation(isOnline))
                // Memory is recorded after each script-driven rebuild.
                metricTracker.trackMemory()
            }
            .ignoreElements()

    /**
     * Everything starts after a one-second timer and is subscribed on the io scheduler. Once the
     * engine is initialised, the four Completables run together. An error in any of them, or in
     * the merged sources, ends the whole Completable.
     */
    override fun run(): Completable =
        Observable
            .timer(1, TimeUnit.SECONDS)
            .flatMapCompletable {
                // Only the session-and-script zip emits items into engineTransformer. The alias
                // publisher and the processors emit nothing, but their errors still end the merge.
                Observable
                    .merge(
                        aliasPublisher.publishAliases().toObservable(),
                        Single
                            .timer(1, TimeUnit.SECONDS)
                            .flatMap {
                                // Takes only the first session id and the first script, adding a
                                // second one-second delay on top of the outer timer. Later scripts
                                // reach the engine through handleScriptChanges, which skips the
                                // first one. Later sessions reach it through identifierObservable.
                                Singles.zip(
                                    sessionIdProvider.sessionIdObservable().firstOrError(),
                                    scriptProvider.getScript().firstOrError()
                                )
                            }
                            .toObservable(),
                        Single
                            .timer(1, TimeUnit.SECONDS)
                            .flatMapCompletable {
                                // The three event processors run concurrently; this Completable
                                // finishes only when all three complete, and fails on the first
                                // error.
                                Completable.mergeArray(
                                    eventProcessor.process(),
                                    segmentEventProcessor.process(),
                                    thirdPartyDataEventProcessor.process()
                                )
                            }
                            .toObservable()
                    )
                    .doOnNext { logger.v("Engine", "Created, engine = $it") }
                    .compose(engineTransformer())
                    .doOnNext { logger.d("Engine", "Initialized") }
                    .flatMapCompletable { initialisedEngine ->
                        Completable.mergeArray(
                            initialisedEngine.serializeQueryStates(),
                            handleQueryStates(initialisedEngine),
                            handleScriptChanges(initialisedEngine, initialisedEngine),
                            identifierObservable(initialisedEngine, initialisedEngine)
                        )
                    }
            }
            .subscribeOn(Schedulers.io())

    companion object
}
