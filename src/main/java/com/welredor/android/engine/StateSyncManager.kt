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
    internal val queryStatesSubject: BehaviorSubject<Pair<String, QueryStates>>,
    internal val sessionIdProvider: SessionIdProvider,
    internal val scriptProvider: ScriptProvider,
    internal val configProvider: ConfigProvider,
    internal val stateSynchroniser: StateSynchroniser,
    internal val legacyStateSynchroniser: LegacyStateSynchroniser,
    internal val eventProcessor: EventProcessor,
    internal val segmentEventProcessor: SegmentEventProcessor,
    internal val lookalikeProvider: LookalikeDataProvider,
    internal val thirdPartyDataProcessor: ThirdPartyDataProcessor,
    internal val thirdPartyDataEventProcessor: ThirdPartyDataEventProcessor,
    internal val eventDao: EventDao,
    internal val aliasPublisher: AliasPublisher,
    internal val queryStateRepository: NamedRepositoryAdapter<Pair<String, QueryStates>>,
    internal val externalStateRepository: NamedRepositoryAdapter<Pair<String, String>>,
    internal val networkConnectivityProvider: NetworkConnectivityProvider,
    internal val metricTracker: MetricTracker,
    internal val logger: Logger,
    internal val engineScheduler: Scheduler,
    internal val engine: StateSyncEngine
) : EngineManager {
    /**
     * hide() wraps the subject so callers can only observe it; they cannot cast it back and push
     * values. Because it is a BehaviorSubject, a new subscriber still gets the latest (userId,
     * QueryStates) pair straight away.
     */
    override val queryStatesObservable: Observable<Pair<String, QueryStates>> = queryStatesSubject.hide()

    /**
     * Writes each emitted (userId, QueryStates) pair to the repository on the io scheduler.
     * ignoreElements makes this a Completable that ends only when the engine's stream completes or
     * errors.
     */
    internal fun serializeQueryStates(queryStateProvider: StateSyncQueryStateProvider): Completable =
        queryStateProvider.queryStatesObservable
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
    internal fun trackQueryStateSize() {
        // If nothing is stored, the raw value is null and the metric is reported as 0.
        metricTracker.trackMetric(Metric.queryStateSizeTotalInBytes(queryStateRepository.raw?.length ?: 0))
    }

    /**
     * Pushes every query-state pair from the engine into the shared subject, which is what
     * queryStatesObservable subscribers receive.
     */
    internal fun handleQueryStateChanges(queryStateProvider: StateSyncQueryStateProvider): Completable =
        queryStateProvider.queryStatesObservable
            .observeOn(Schedulers.io())
            .doOnNext { queryStatesSubject.onNext(it) }
            .ignoreElements()

    /**
     * Builds the starting data for initialisation. Stored query states are kept only when their
     * user id matches. For example, with ("u1", qs) stored and userId "u2", an empty QueryStates
     * is used instead. These are paired with that user's processed events from the DAO, and the
     * third Triple slot is always an empty list.
     */
    internal fun getEventsAndSegments(userId: String) =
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
    internal fun getExternalState(userId: String): String =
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
     * For each session id, the user counts as changed when the previous user id differs; the first
     * session is the one the engine was started with. switchMap drops a pending zip when a newer
     * session arrives. The zip takes one snapshot each of third-party data, lookalikes and online
     * status and hands them to the change handler on the engine's scheduler.
     */
    internal fun handleIdentityAndSessionChanges(
        engineState: StateSyncEngineStateTracker,
        engineScheduler: EngineScheduler
    ): Completable =
        sessionIdProvider.sessionIdObservable()
            .buffer(2, 1)
            .filter { it.size == 2 }
            .map { (previous, current) -> PairExtractor(previous to current) }
            .switchMap { (userIdAndSessionId, userChanged) ->
                Single
                    .zip(
                        thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
                        lookalikeProvider.lookalikeData().firstOrError(),
                        networkConnectivityProvider.observable.firstOrError().map(OnlineStatusMapper),
                        Tuple5Zipper(userIdAndSessionId, userChanged)
                    )
                    .toObservable()
            }
            .observeOn(engineScheduler.engineScheduler())
            .doOnNext(IdentityAndSessionChangeHandler(this, engineState))
            .ignoreElements()

    /**
     * Seeds combineLatest with the values the engine was started with. distinctUntilChanged then
     * drops any combination equal to the one before it, and skip(1) removes the seed. So only later
     * differing combinations reach the engine.
     */
    internal fun handleEngineStateChanges(
        engine: StateSyncEngineStateTracker,
        queryStateRepository: EngineScheduler,
        thirdPartyData: Map<String, List<String>>,
        lookalikes: LookalikeData,
        segments: Pair<String, Set<String>>
    ): Completable =
        Observables
            .combineLatest(
                thirdPartyDataProcessor.thirdPartyDataObservable(),
                lookalikeProvider.lookalikeData(),
                segmentEventProcessor.segmentStateObservable()
            )
            .startWith(Triple(thirdPartyData, lookalikes, segments))
            .distinctUntilChanged()
            .skip(1)
            .observeOn(queryStateRepository.engineScheduler())
            .doOnNext(EngineStateUpdater(engine))
            .ignoreElements()

    // Every script after the first one restarts the engine with it
    internal fun handleScriptChanges(
        engineState: StateSyncEngineStateTracker,
        engineScheduler: EngineScheduler
    ): Completable =
        scriptProvider.script
            .skip(1)
            .switchMapSingle { script ->
                Single
                    .zip(
                        sessionIdProvider.sessionIdObservable()
                            .firstOrError()
                            .flatMap(UserEventsLoader(this)),
                        thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
                        lookalikeProvider.lookalikeData().firstOrError(),
                        networkConnectivityProvider.observable
                            .map(IsConnectedMapper)
                            .firstOrError(),
                        Tuple6Zipper(script)
                    )
            }
            .observeOn(engineScheduler.engineScheduler())
            .doOnNext { (script, userIdAndSessionId, events, thirdPartyData, lookalikes, isOnline) ->
                // trackTime measures this restart and reports the duration as an initialisation
                // time.
                metricTracker.trackTime(
                    StartEngineAction(engineState, script, events, this, userIdAndSessionId, thirdPartyData, lookalikes),
                    InitialisationMetricMapper
                )
                // isOnline is true for any connectivity status other than NOT_CONNECTED, sampled
                // once when the script arrived.
                metricTracker.trackMetric(Metric.initialisation(isOnline))
                // Memory is recorded after each script-driven restart.
                metricTracker.trackMemory()
            }
            .ignoreElements()

    /**
     * Everything starts after a one-second timer and is subscribed on the io scheduler: aliases
     * are published and third-party data is processed while the engine is created, initialised
     * for the current session with the current script (SessionEngineFlow), and then kept in sync
     * by the handlers of SyncCompletableFactory. An error in any of them ends the whole
     * Completable.
     */
    override fun run(): Completable =
        Completable.mergeArray(
            aliasPublisher.publishAliases(),
            Observable.timer(1, TimeUnit.SECONDS).flatMapCompletable(ProcessCompletableMapper(this)),
            Observable.timer(1, TimeUnit.SECONDS)
                .flatMapSingle(StateSingleProvider(this))
                .doOnNext(EngineCreatedLogger(this))
                .flatMapSingle(SessionEngineFlow(this))
                .doOnNext(EngineInitializedLogger(this))
                .flatMapCompletable(SyncCompletableFactory(this))
        ).subscribeOn(Schedulers.io())

    companion object
}
