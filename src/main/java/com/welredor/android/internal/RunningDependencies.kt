/*
 * Builds and holds the SDK's running object graph. Nearly every component is a lazy property
 * created on first read, so the graph comes into being from whichever property is touched first,
 * and each instance is then shared by every consumer. Most components draw on the same repository
 * adapter factory, database DAOs, config provider, error reporter and network error handler.
 * initialise() starts error publishing at once and returns one merged Completable of all
 * background loops. Disposing that Completable cancels dependenciesScope and, with it, the
 * coroutine scopes that are its children.
 */
package com.welredor.android.internal

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.welredor.android.EventTrackerImpl
import com.welredor.android.TriggersProviderImpl
import com.welredor.android.activations.ActivationsProvider
import com.welredor.android.activations.ActivationsProviderImpl
import com.welredor.android.classificationmodels.ClmActivationsProvider
import com.welredor.android.classificationmodels.ClmCohortsProvider
import com.welredor.android.classificationmodels.ClmProvider
import com.welredor.android.classificationmodels.NoOpClmProvider
import com.welredor.android.classificationmodels.api.ClmSegmentationApi
import com.welredor.android.common.Completables
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.Repository
import com.welredor.android.common.RepositoryAdapterFactory
import com.welredor.android.common.RepositoryKey
import com.welredor.android.common.UserAgentProvider
import com.welredor.android.common.room.WelredorDb
import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.context.ClientContextRecorder
import com.welredor.android.context.PlatformProvider
import com.welredor.android.debug.DebugActionRecorder
import com.welredor.android.engine.DeviceIdProvider
import com.welredor.android.engine.DeviceIdProviderImpl
import com.welredor.android.engine.EngineManager
import com.welredor.android.engine.EngineTracker
import com.welredor.android.engine.ScriptProvider
import com.welredor.android.engine.ScriptProviderImpl
import com.welredor.android.engine.StateSyncManager
import com.welredor.android.engine.api.ScriptApi
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.event.EventAggregator
import com.welredor.android.event.EventAggregatorImpl
import com.welredor.android.event.EventEnricherImpl
import com.welredor.android.event.EventProcessor
import com.welredor.android.event.EventPublisher
import com.welredor.android.event.EventPurger
import com.welredor.android.event.GeoInformationProvider
import com.welredor.android.event.GeoInformationProviderImpl
import com.welredor.android.event.ProcessedEventHandlerImpl
import com.welredor.android.event.SegmentEventProcessorImpl
import com.welredor.android.event.SessionIdProviderImpl
import com.welredor.android.event.WatsonInformationProvider
import com.welredor.android.event.WatsonInformationProviderImpl
import com.welredor.android.event.api.EventApi
import com.welredor.android.event.api.WatsonApi
import com.welredor.android.identify.AliasExpiryHandler
import com.welredor.android.identify.AliasProviderService
import com.welredor.android.identify.AliasPublisher
import com.welredor.android.identify.AliasStorage
import com.welredor.android.identify.AliasStorageImpl
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.identify.UserIdProviderImpl
import com.welredor.android.identify.UserIdStorage
import com.welredor.android.identify.api.IdentifyApi
import com.welredor.android.identity.AliasProvider
import com.welredor.android.internal.errorreporting.ErrorPublisher
import com.welredor.android.internal.errorreporting.ErrorRecorder
import com.welredor.android.internal.errorreporting.ErrorRecorderImpl
import com.welredor.android.internal.errorreporting.ErrorReporterImpl
import com.welredor.android.internal.errorreporting.api.ErrorsApi
import com.welredor.android.logging.Logger
import com.welredor.android.lookalike.LookalikeDataProviderImpl
import com.welredor.android.lookalike.api.LookalikeDataApi
import com.welredor.android.metrics.MetricPublisher
import com.welredor.android.metrics.MetricTrackerImpl
import com.welredor.android.metrics.MetricUpdater
import com.welredor.android.metrics.api.MetricApi
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.android.rhinoengine.NativeStateSyncEngine
import com.welredor.android.state.LegacyStateSynchroniserImpl
import com.welredor.android.state.StateSynchroniserImpl
import com.welredor.android.state.api.QueryStateApi
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessorImpl
import com.welredor.android.thirdparty.ThirdPartyDataProcessorImpl
import com.welredor.android.thirdparty.ThirdPartyDataProviderImpl
import com.welredor.android.thirdparty.ThirdPartyDataUsagePublisher
import com.welredor.android.thirdparty.ThirdPartyDataUsageRecorder
import com.welredor.android.thirdparty.api.ThirdPartyDataApi
import com.welredor.queryengine.queries.QueryStates
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.Executors
import kotlin.Pair
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Holds the Retrofit instances, storage, configuration and scope it is constructed with. Every
 * lazy component below is built from these, and the public properties expose the instances that
 * other SDK code reads directly.
 */
@SuppressWarnings("TooManyFunctions", "LargeClass")
internal class RunningDependencies(
    private val workspaceId: String,
    private val context: Context,
    private val apiRetrofit: Retrofit,
    private val cachedApiRetrofit: Retrofit,
    private val cdnRetrofit: Retrofit,
    private val cdnRetrofitBuilder: Retrofit.Builder,
    private val moshi: Moshi,
    val configProvider: ConfigProvider,
    private val userAgentProvider: UserAgentProvider,
    private val platformProvider: PlatformProvider,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val repository: Repository,
    private val database: WelredorDb,
    private val metricUpdater: MetricUpdater,
    private val aliasProviders: List<AliasProvider>,
    private val logger: Logger,
    private val engineTracker: EngineTracker?,
    private val networkErrorHandler: NetworkErrorHandler,
    val clientContextProvider: ClientContextProvider,
    val clientContextRecorder: ClientContextRecorder,
    private val enableMetricDateTime: Boolean,
    private val eventSyncMigrationChance: Int,
    private val debugActionRecorder: DebugActionRecorder,
    private val sdkScope: CoroutineScope
) {

    /**
     * This scope is a child of the SDK scope's job, so cancelling sdkScope also cancels it, while
     * cancelling it on dispose in initialise leaves sdkScope running. The SupervisorJob keeps one
     * failed child from cancelling its siblings. Dispatchers.Unconfined runs each coroutine on the
     * calling thread until its first suspension.
     */
    private val dependenciesScope: CoroutineScope = CoroutineScope(
        Dispatchers.Unconfined + SupervisorJob(sdkScope.coroutineContext.job)
    )

    // ================ subsidiary dependencies ================ //
    val currentSegmentsRepositoryAdapter: NamedRepositoryAdapter<List<Int>> by lazy {
        // Each of these four adapters is built on first read from its RepositoryKey through
        // repositoryAdapterFactory. The generic type fixes the stored shape, for example List<Int>
        // here and Map<String, List<Int>> for reactions.
        RepositoryKey.CachedSegments.repository(repositoryAdapterFactory)
    }

    val currentReactionsRepositoryAdapter: NamedRepositoryAdapter<Map<String, List<Int>>> by lazy {
        RepositoryKey.CachedReactions.repository(repositoryAdapterFactory)
    }

    val currentCohortsRepositoryAdapter: NamedRepositoryAdapter<List<String>> by lazy {
        RepositoryKey.CachedCohorts.repository(repositoryAdapterFactory)
    }

    val currentActivationsRepositoryAdapter: NamedRepositoryAdapter<Map<String, List<String>>> by lazy {
        RepositoryKey.CachedActivations.repository(repositoryAdapterFactory)
    }

    /**
     * Built from the UserId repository with randomId. sessionIdProvider, metricTracker,
     * AliasPublisher and eventPurger all share this instance, while errorReporter reaches it only
     * through a wrapper.
     */
    val userIdStorage: UserIdStorage by lazy {
        UserIdProviderImpl(RepositoryKey.UserId.repository(repositoryAdapterFactory), logger, ::randomId)
    }

    /**
     * Reading this property also builds userIdStorage. Its clock is System::currentTimeMillis, and
     * its run() loop is merged in initialise.
     */
    val sessionIdProvider: SessionIdProviderImpl by lazy {
        SessionIdProviderImpl(
            RepositoryKey.LastActivityTimestamp.repository(repositoryAdapterFactory),
            RepositoryKey.SessionId.repository(repositoryAdapterFactory),
            userIdStorage,
            configProvider,
            logger,
            ::randomId,
            System::currentTimeMillis
        )
    }

    /**
     * Its coroutine scope is a further supervised child of dependenciesScope, so it is cancelled
     * together with the merged loop from initialise. The engine later feeds eventAggregator.events
     * into its EventProcessor.
     */
    val eventAggregator: EventAggregator by lazy {
        EventAggregatorImpl(
            database.eventDao(),
            debugActionRecorder,
            CoroutineScope(Dispatchers.Unconfined + SupervisorJob(dependenciesScope.coroutineContext.job))
        )
    }

    /**
     * Given the error DAO; ErrorPublisher in initialise is given the same DAO from the same
     * database.
     */
    val errorRecorder: ErrorRecorder by lazy {
        ErrorRecorderImpl(
            database.errorDao(),
            configProvider,
            System::currentTimeMillis
        )
    }

    /**
     * The user ID and script sources are passed as small wrappers that read userIdStorage and
     * scriptProvider only when called. Reading those properties directly here would form a cycle:
     * both need repositoryAdapterFactory, which itself needs errorReporter, so the lazy
     * initialisers would re-enter each other before any finished. Package info, manufacturer and
     * OS release are captured once, at construction.
     */
    val errorReporter: ErrorReporter by lazy {
        ErrorReporterImpl(
            errorRecorder,
            object : UserIdProvider {
                override fun userId() = userIdStorage.userId()
                override fun userIdObservable() = userIdStorage.userIdObservable()
            },
            object : ScriptProvider {
                override val script: Observable<String>
                    get() = scriptProvider.script
            },
            platformProvider,
            context.packageName,
            try {
                // Flags 0 requests only basic package info. If the package cannot be found, null
                // is passed as the version rather than the exception escaping the lazy
                // initialiser.
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                null
            },
            Build.MANUFACTURER,
            Build.VERSION.RELEASE,
            logger,
            sdkScope,
            currentTimeFunction = System::currentTimeMillis
        )
    }

    /**
     * Reads query states from queryStatesSubject, keeping only the second element of each pair.
     * Because the subject is a plain field, building the metric tracker does not force the engine.
     * The engine in turn needs metricTracker, so this direction keeps the two apart. The 1 to 100
     * generator and the Date lambda are passed as functions, so each call yields a new value.
     */
    val metricTracker: MetricTrackerImpl by lazy {
        MetricTrackerImpl(
            queryStatesSubject.map { (_, queryStates) -> queryStates },
            configProvider,
            userIdStorage,
            RepositoryKey.UserIdToMetricChance.repository(repositoryAdapterFactory),
            database.eventDao(),
            database.metricDao(),
            clientContextProvider,
            errorReporter,
            metricUpdater,
            ::randomNumberFrom1To100Generator,
            { Date() }
        )
    }

    /**
     * Random.nextInt(100) returns 0 to 99, so adding one gives 1 to 100 inclusive: a draw of 0
     * becomes 1 and a draw of 99 becomes 100.
     */
    private fun randomNumberFrom1To100Generator() = 1 + Random.nextInt(100)

    /**
     * Builds its EventEnricherImpl inline, so the geo and Watson providers are created together
     * with it. It is handed both the event DAO and eventAggregator, and its tracking() stream is
     * one of the loops merged in initialise.
     */
    val eventTrackerImpl: EventTrackerImpl by lazy {
        EventTrackerImpl(
            sessionIdProvider,
            EventEnricherImpl(
                geoInformationProvider,
                watsonInformationProvider,
                configProvider,
                networkErrorHandler,
                logger
            ),
            database.eventDao(),
            eventAggregator,
            configProvider,
            errorReporter,
            logger
        )
    }

    /**
     * Reading this property forces the whole engine to be built, because its query state source is
     * engine.queryStatesObservable rather than queryStatesSubject.
     */
    val triggersProviderImpl: TriggersProviderImpl by lazy {
        TriggersProviderImpl(
            engine.queryStatesObservable.map { (_, queryStates) -> queryStates },
            configProvider,
            errorReporter,
            logger
        )
    }

    /**
     * Reading this property builds aliasStorage and, through it, errorReporter.
     */
    val aliasProviderService: AliasProviderService by lazy { AliasProviderService(aliasStorage, errorReporter) }

    /**
     * The user ID stream is derived by mapping each session ID to its userId, and query states
     * come from the engine, so creating this provider builds both sessionIdProvider and the
     * engine. Its scope is a supervised child of dependenciesScope; since no dispatcher is added,
     * coroutines launched in it use the default dispatcher.
     */
    private val clmProvider: ClmProvider by lazy {
        ClmProvider(
            sessionIdProvider.sessionIdObservable().map { it.userId },
            configProvider,
            apiRetrofit.create(ClmSegmentationApi::class.java),
            engine.queryStatesObservable.map { (_, queryStates) -> queryStates },
            networkErrorHandler,
            CoroutineScope(SupervisorJob(dependenciesScope.coroutineContext.job))
        )
    }

    private val noOpClmProvider: NoOpClmProvider by lazy { NoOpClmProvider() }

    /**
     * blockingMostRecent(false) yields the latest configuration flag already emitted, or false if
     * none has arrived yet, and next() reads it without waiting. Because the result is held by
     * lazy, the choice is fixed at first access. If the configuration is not yet loaded at that
     * moment, the no-op provider stays for the life of this object even after the flag turns true.
     */
    val clmCohortProvider: ClmCohortsProvider by lazy {
        if (configProvider.configuration
            .map { it.classificationModels.isEnabled }
            .blockingMostRecent(false).iterator().next()
        ) {
            clmProvider
        } else {
            noOpClmProvider
        }
    }

    /**
     * Makes the same decision as clmCohortProvider but evaluates it separately. If configuration
     * arrives between the two first reads, the cohort side and the activation side can end up with
     * different providers.
     */
    private val clmActivationsProvider: ClmActivationsProvider by lazy {
        if (configProvider.configuration
            .map { it.classificationModels.isEnabled }
            .blockingMostRecent(false).iterator().next()
        ) {
            clmProvider
        } else {
            noOpClmProvider
        }
    }

    /**
     * Combines the chosen classification providers with engine query states, so reading it also
     * forces the engine and both CLM selections.
     */
    val activationsProvider: ActivationsProvider by lazy {
        ActivationsProviderImpl(
            configProvider,
            clmCohortProvider,
            clmActivationsProvider,
            engine.queryStatesObservable.map { (_, queryStates) -> queryStates }
        )
    }

    /**
     * This field is eager, not lazy, so it exists before any consumer reads it. StateSyncManager,
     * metricTracker and the usage recorder in initialise all receive this same subject. As a
     * BehaviorSubject, it hands its latest pair to each new subscriber.
     */
    private val queryStatesSubject: BehaviorSubject<Pair<String, QueryStates>> = BehaviorSubject.create()

    private val scriptProvider: ScriptProviderImpl by lazy {
        // The scalars converter is added so the script API can yield the script body as a String.
        val scriptApi = cdnRetrofitBuilder
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(ScriptApi::class.java)
        // Takes the fetch as a function reference, so the network call is made only when
        // ScriptProviderImpl invokes it.
        ScriptProviderImpl(
            workspaceId,
            (RepositoryKey.StateSyncScript.repository(repositoryAdapterFactory)),
            configProvider,
            networkErrorHandler,
            scriptApi::getNativeStateSyncJson
        )
    }

    /**
     * Given the DeviceId repository and randomId. Both state synchronisers inside the
     * engine share this instance.
     */
    private val deviceIdProvider: DeviceIdProvider by lazy {
        DeviceIdProviderImpl(
            RepositoryKey.DeviceId.repository(repositoryAdapterFactory),
            ::randomId
        )
    }

    /**
     * Uses the CDN Retrofit instance rather than the API one. Its run() loop is merged in
     * initialise.
     */
    private val lookalikeDataProvider by lazy {
        LookalikeDataProviderImpl(
            workspaceId,
            cdnRetrofit.create(LookalikeDataApi::class.java),
            sessionIdProvider,
            RepositoryKey.LookalikeData.repository(repositoryAdapterFactory),
            networkErrorHandler
        )
    }

    /**
     * Reuses the EventApi interface on the uncached API Retrofit instance.
     */
    private val geoInformationProvider: GeoInformationProvider by lazy {
        GeoInformationProviderImpl(
            apiRetrofit.create(EventApi::class.java),
            System::currentTimeMillis
        )
    }

    /**
     * The only component here built on cachedApiRetrofit.
     */
    private val watsonInformationProvider: WatsonInformationProvider by lazy {
        WatsonInformationProviderImpl(cachedApiRetrofit.create(WatsonApi::class.java))
    }

    /**
     * Its scope is a direct child of sdkScope, not of dependenciesScope. Disposing the merged loop
     * from initialise therefore does not cancel it; only cancelling sdkScope does.
     */
    val aliasStorage: AliasStorage by lazy {
        AliasStorageImpl(
            database.aliasDao(),
            errorReporter,
            logger,
            debugActionRecorder,
            CoroutineScope(SupervisorJob(sdkScope.coroutineContext.job)),
            System::currentTimeMillis
        )
    }
    /**
     * Every RepositoryKey adapter above goes through this factory, so the first read of any of
     * them also builds errorReporter and, through it, errorRecorder.
     */
    private val repositoryAdapterFactory by lazy { RepositoryAdapterFactory(repository, moshi, errorReporter) }

    private val thirdPartyDataProvider by lazy {
        ThirdPartyDataProviderImpl(
            apiRetrofit.create(ThirdPartyDataApi::class.java),
            sessionIdProvider,
            RepositoryKey.ThirdPartyData.repository(repositoryAdapterFactory),
            networkErrorHandler
        )
    }

    /**
     * Created once and shared: thirdPartyDataProcessor and the engine both receive this same
     * instance.
     */
    private val thirdPartyDataEventProcessor by lazy {
        ThirdPartyDataEventProcessorImpl(
            database.eventDao(),
            sessionIdProvider,
            clientContextProvider,
            configProvider,
            errorReporter
        )
    }

    private val thirdPartyDataProcessor by lazy {
        ThirdPartyDataProcessorImpl(
            configProvider,
            thirdPartyDataProvider,
            thirdPartyDataEventProcessor,
            database.aliasDao(),
            logger
        )
    }

    /**
     * Needs only the logger. Its start() is called while the engine is built, with the processed
     * event stream and the event DAO.
     */
    private val processedEventHandler by lazy { ProcessedEventHandlerImpl(logger) }

    /**
     * Created eagerly, so database.aliasDao() is read as soon as RunningDependencies is
     * constructed. Its run() loop is merged in initialise.
     */
    private val aliasExpiryHandler = AliasExpiryHandler(database.aliasDao(), logger, System::currentTimeMillis)

    /**
     * Builds the StateSyncManager and everything only it uses. Building it also forces
     * sessionIdProvider, scriptProvider, metricTracker, eventAggregator, lookalikeDataProvider,
     * the third-party processors and userIdStorage.
     */
    private val engine: EngineManager by lazy {
        val eventDao = database.eventDao()
        RepositoryKey.QueryStates.repository(repositoryAdapterFactory)
        // The engine and the state sync manager share one dedicated thread with a 64 KiB stack
        val scheduler = Schedulers.from(
            Executors.newSingleThreadExecutor { runnable ->
                Thread(null, runnable, "Engine", 64 * 1024L)
            }
        )
        // StateSynchroniserImpl and the manager both get the ExternalQueryStates key, each through
        // its own adapter from the factory. Inside also, the EventProcessor's processed events are
        // handed to processedEventHandler, so that handler starts as soon as the engine is
        // constructed, before run() is subscribed.
        StateSyncManager(
            queryStatesSubject,
            sessionIdProvider,
            scriptProvider,
            configProvider,
            StateSynchroniserImpl(
                RepositoryKey.LastSentState.repository(repositoryAdapterFactory),
                RepositoryKey.ExternalQueryStates.repository(repositoryAdapterFactory),
                deviceIdProvider,
                configProvider,
                apiRetrofit.create(QueryStateApi::class.java),
                networkErrorHandler,
                metricTracker,
                currentTimeFunction = System::currentTimeMillis
            ),
            LegacyStateSynchroniserImpl(
                RepositoryKey.MigratedLegacyQueryStates.repository(repositoryAdapterFactory),
                deviceIdProvider,
                apiRetrofit.create(QueryStateApi::class.java),
                networkErrorHandler
            ),
            EventProcessor(
                sessionIdProvider,
                metricTracker,
                eventAggregator.getEvents(),
                logger
            ).also { eventProcessor ->
                processedEventHandler.start(eventProcessor.processedEvents, eventDao)
            },
            SegmentEventProcessorImpl(eventDao, sessionIdProvider, clientContextProvider, configProvider, logger),
            lookalikeDataProvider,
            thirdPartyDataProcessor,
            thirdPartyDataEventProcessor,
            eventDao,
            AliasPublisher(
                apiRetrofit.create(IdentifyApi::class.java),
                database.aliasDao(),
                userIdStorage,
                networkErrorHandler,
                logger,
                debugActionRecorder,
                CoroutineScope(SupervisorJob(sdkScope.coroutineContext.job))
            ),
            RepositoryKey.InternalQueryStates.repository(repositoryAdapterFactory),
            RepositoryKey.ExternalQueryStates.repository(repositoryAdapterFactory),
            networkConnectivityProvider,
            metricTracker,
            logger,
            scheduler,
            NativeStateSyncEngine(
                moshi,
                scheduler,
                errorReporter,
                logger,
                engineTracker
            )
        )
    }

    /**
     * Builds the publishers and recorders that run only inside the returned Completable, launches
     * error publishing immediately, and merges every background loop into one Completable. The
     * error publisher starts on the call itself, not on subscribe, so it runs even if the result
     * is never subscribed.
     */
    @ExperimentalCoroutinesApi
    @FlowPreview
    @SuppressWarnings("LongMethod", "SpreadOperator")
    fun initialise(): Completable {
        val eventDao = database.eventDao()
        // A new publisher is created on every call. Its scope is a child of sdkScope, and its
        // publishEvents() loop is merged below.
        val eventPublisher = EventPublisher(
            apiRetrofit.create(EventApi::class.java),
            eventDao,
            networkErrorHandler,
            metricTracker,
            logger,
            configProvider,
            debugActionRecorder,
            CoroutineScope(SupervisorJob(sdkScope.coroutineContext.job))
        )
        val eventPurger = EventPurger(userIdStorage, database.eventDao())

        // These local lazies are read in the merge call below, so in practice they are built
        // during this call, in the order the arguments are evaluated.
        val thirdPartyDataUsagePublisher by lazy {
            ThirdPartyDataUsagePublisher(
                apiRetrofit.create(ThirdPartyDataApi::class.java),
                database.tpdDao(),
                networkConnectivityProvider,
                networkErrorHandler,
                logger
            )
        }

        // Receives the same queryStatesSubject as metricTracker and the engine.
        val thirdPartyDataUsageRecorder by lazy {
            ThirdPartyDataUsageRecorder(
                queryStatesSubject,
                configProvider,
                errorReporter,
                database.tpdDao(),
                logger,
                { Date() }
            )
        }

        val metricPublisher by lazy {
            MetricPublisher(
                apiRetrofit.create(MetricApi::class.java),
                database.metricDao(),
                networkErrorHandler,
                logger,
                configProvider,
                enableMetricDateTime,
                platformProvider
            )
        }

        // Reading engine here builds the full engine graph before the merge arguments are
        // evaluated.
        val engineManager = engine

        // Built on each call with the same error DAO that errorRecorder was given.
        val errorPublisher = ErrorPublisher(
            database.errorDao(),
            apiRetrofit.create(ErrorsApi::class.java),
            networkErrorHandler,
            logger
        )
        // With the Unconfined dispatcher, the coroutine starts on this thread and runs until its
        // first suspension before launch returns.
        dependenciesScope.launch {
            errorPublisher.publish()
        }

        // Only the four streams wrapped in reportOnError have their errors reported and turned
        // into completion. Each of the others passes its error straight to safeMergeArray.
        return Completables.safeMergeArray(
            engineManager.run(),
            eventTrackerImpl.tracking(),
            eventPublisher.publishEvents(),
            eventPurger.monitor(),
            scriptProvider.run(),
            lookalikeDataProvider.run(),
            sessionIdProvider.run(),
            metricTracker.track().reportOnError("Stop MetricTracker in main reactive loop"),
            metricPublisher.publish().reportOnError("Stop MetricPublisher in main reactive loop"),
            thirdPartyDataUsagePublisher.publish().reportOnError("Stop TpdUsagePublisher in main reactive loop"),
            thirdPartyDataUsageRecorder.record().reportOnError("Stop TpdUsageRecorder in main reactive loop"),
            aliasExpiryHandler.run()
        ).doOnDispose {
            // Cancelling dependenciesScope stops the error publisher and the eventAggregator and
            // clmProvider scopes. aliasStorage, AliasPublisher and eventPublisher hang off
            // sdkScope and are not cancelled here.
            dependenciesScope.cancel()
        }
    }

    /**
     * Reports the error under the given message, then onErrorComplete turns it into normal
     * completion. That stream simply ends instead of passing the error to the merged Completable.
     */
    private fun Completable.reportOnError(message: String): Completable =
        doOnError { error ->
            errorReporter.report(message, error)
        }.onErrorComplete()
}
