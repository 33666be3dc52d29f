/*
 * The SDK instance behind the public Welredor facade (class Sdk, see its comment), and the pieces
 * it shares with clearing a workspace without an instance: the JSON setup, the config repository
 * and the Room database. Clearing first reads the workspace's cached configuration to learn its
 * organisation id. That id names both the database file and the repository namespace to empty. The
 * config entry is nulled only at the end, because once it is gone nothing remains to locate the
 * organisation's data.
 */
package com.welredor.android.internal

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.annotation.WorkerThread
import androidx.room.Room
import arrow.core.Option
import arrow.core.toOption
import com.welredor.android.AdTracker
import com.welredor.android.Alias
import com.welredor.android.EventProperties
import com.welredor.android.EventTracker
import com.welredor.android.MediaTracker
import com.welredor.android.PageTracker
import com.welredor.android.TriggersProvider
import com.welredor.android.WelredorApi
import com.welredor.android.addLoggingInterceptor
import com.welredor.android.appstate.ActivityTracker
import com.welredor.android.appstate.ApplicationMonitor
import com.welredor.android.appstate.ApplicationStateTrackerImpl
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.Repository
import com.welredor.android.common.RepositoryAdapter
import com.welredor.android.common.RepositoryAdapterFactory
import com.welredor.android.common.RepositoryImpl
import com.welredor.android.common.UserAgentProviderImpl
import com.welredor.android.common.model.RequestError
import com.welredor.android.common.moshi.CRDTStateAdapter
import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.common.moshi.EitherAdapterFactory
import com.welredor.android.common.moshi.ObjectAdapterFactory
import com.welredor.android.common.moshi.OptionAdapterFactory
import com.welredor.android.common.moshi.PairAdapterFactory
import com.welredor.android.common.moshi.PlatformAdapter
import com.welredor.android.common.moshi.QueryStateAdapter
import com.welredor.android.common.moshi.QueryStatesAdapter
import com.welredor.android.common.room.WelredorDb
import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.ConfigProviderImpl
import com.welredor.android.config.ConfigRepository
import com.welredor.android.config.api.ConfigApi
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.config.isSdkEnabled
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.context.ClientContextProviderImpl
import com.welredor.android.context.ClientContextRecorder
import com.welredor.android.context.PlatformProviderImpl
import com.welredor.android.debug.DebugAction
import com.welredor.android.debug.DebugActionRecorder
import com.welredor.android.debug.NoOpDebugAction
import com.welredor.android.debug.QueueingDebugAction
import com.welredor.android.engine.EngineTracker
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.identity.AliasProvider
import com.welredor.android.internal.errorreporting.ErrorReporterImpl
import com.welredor.android.jitter.JitterEndTimeProducer
import com.welredor.android.logging.Logger
import com.welredor.android.logging.LoggerImpl
import com.welredor.android.metrics.ApiFunction
import com.welredor.android.metrics.Metric
import com.welredor.android.metrics.MetricInterceptor
import com.welredor.android.metrics.MetricTracker
import com.welredor.android.metrics.MetricUpdater
import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.metrics.SdkState
import com.welredor.android.network.DefaultHeadersInterceptor
import com.welredor.android.network.DelayRequestInterceptor
import com.welredor.android.network.NetworkConnectivityProviderImpl
import com.welredor.android.network.NetworkErrorHandlerImpl
import com.welredor.android.network.OverrideCacheInterceptor
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Configurations live in the "configs" namespace, and this file reads and writes them under the
 * workspace id string.
 */
internal fun createConfigAdapter(
    context: Context,
    moshi: Moshi,
    errorReporter: ErrorReporter,
): RepositoryAdapter<SdkConfiguration> {
    val repository = RepositoryImpl("configs", context, moshi)

    return RepositoryAdapterFactory(repository, moshi, errorReporter)
        .adapter(SdkConfiguration::class.java)
}

/**
 * Keeps one database file per organisation, named after its id. Version 1 and any downgrade are
 * rebuilt empty, while versions 2 through 6 migrate step by step.
 */
internal fun createDatabase(
    context: Context,
    organisationId: String,
): WelredorDb =
    Room
        .databaseBuilder(context, WelredorDb::class.java, "$organisationId.db")
        .fallbackToDestructiveMigrationFrom(1)
        .addMigrations(
            WelredorDb.MIGRATION_2_3,
            WelredorDb.MIGRATION_3_4,
            WelredorDb.MIGRATION_4_5,
            WelredorDb.MIGRATION_5_6,
        )
        .fallbackToDestructiveMigrationOnDowngrade()
        .build()

/**
 * Registers the project's own adapters so that Option, Either, Pair, dates, platforms and query
 * state types can be read and written as JSON.
 */
internal fun createMoshi(): Moshi =
    Moshi
        .Builder()
        .add(OptionAdapterFactory)
        .add(EitherAdapterFactory)
        .add(PairAdapterFactory)
        .add(ObjectAdapterFactory)
        .add(DateAdapter)
        .add(PlatformAdapter)
        .add(CRDTStateAdapter)
        .add(QueryStateAdapter)
        .add(QueryStatesAdapter)
        .build()

@WorkerThread
@Throws(IOException::class)
@Deprecated(
    message = "Can cause database issues. Use welredor.clearPersistentData() instance method instead",
    level = DeprecationLevel.WARNING,
)
public fun clearPersistentDataOfWorkspace(
    context: Context,
    workspaceId: UUID,
) {
    val workspaceIdString = workspaceId.toString()
    // This reporter discards every call, so nothing is reported while clearing.
    val errorReporter = object : ErrorReporter {
        override fun report(
            message: String,
            throwable: Throwable?,
        ) = Unit
    }
    val moshi = createMoshi()
    val repositoryAdapter = createConfigAdapter(context, moshi, errorReporter)

    // If no config is stored for this workspace, nothing is cleared, since the organisation id
    // cannot be found.
    repositoryAdapter.get(workspaceIdString).toOption().fold(
        { Unit },
        { config ->
            val organisationId = config.organisationId
            val database = createDatabase(context, organisationId)
            // The finally block closes the database even when clearing throws, so the exception
            // propagates without leaving the handle open.
            try {
                database.clearAllTables()
            } finally {
                database.close()
            }

            // Repository data for the organisation is kept in a namespace equal to its
            // organisation id.
            val clearImplRepository = RepositoryImpl(organisationId, context, moshi)
            clearImplRepository.clear()
            // Overwriting the workspace's config entry with null comes last, after the
            // organisation data it pointed to has been cleared.
            repositoryAdapter.store(workspaceIdString, null)
        },
    )
}

/**
 * The SDK instance behind Welredor. It polls the workspace configuration from the CDN, and while
 * the app uses the SDK (any API call counts as activity, or at once when the configuration asks
 * for an immediate start) it runs the SDK's work: with the organisation's database and stored
 * state it builds the RunningDependencies, hands them to the function queue (API calls made
 * earlier run then) and runs them, and keeps the current cohorts and activations. When the memory
 * trim levels of the configuration are reached, or the configuration disables the SDK for this
 * device, app or SDK version, the work stops. The ids, page trackers and context recorded through
 * the API go through the function queue to the running dependencies.
 */
@Suppress("TooManyFunctions", "LongParameterList")
internal class Sdk(
    context: Context,
    private val workspaceId: String,
    private val apiKey: String,
    private val aliasProviders: List<AliasProvider>,
    baseUrl: String,
    cdnBaseUrl: String,
    private val engineTracker: EngineTracker?,
    retryBaseTimeInMs: Long,
    private val enableMetricDateTime: Boolean,
    jitterDistributor: (Long) -> Long,
    debugActionCollector: FlowCollector<List<DebugAction>>?,
) : WelredorApi,
    CurrentWelredorInformationSyntax,
    EventTrackerSyntax,
    GlobalContextSyntax,
    IdentitySyntax,
    PageTrackerSyntax,
    TriggersProviderSyntax,
    MetricUpdater {

    private val context: Context = context.applicationContext
    private val sdkScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val moshi = createMoshi()
    override val logger: Logger = LoggerImpl

    private val functionQueueImpl = FunctionQueueImpl()
    override val functionQueue: FunctionQueue = functionQueueImpl

    @Volatile
    private var runningDependencies: RunningDependencies? = null

    override fun dependencies(): Option<RunningDependencies> = runningDependencies.toOption()

    /** Errors go to the running dependencies' reporter (stored and published), else to the log. */
    private val errorReporter: ErrorReporter = object : ErrorReporter {
        override fun report(message: String, throwable: Throwable?) {
            runningDependencies?.errorReporter?.report(message, throwable) ?: logger.e(throwable) { message }
        }
    }

    private val platformProvider = PlatformProviderImpl(this.context)
    private val userAgentProvider = UserAgentProviderImpl(platformProvider)
    private val clientContext = ClientContextProviderImpl(userAgentProvider, platformProvider)
    override val clientContextProvider: ClientContextProvider = clientContext
    override val clientContextRecorder: ClientContextRecorder = clientContext

    private val debugActions = QueueingDebugAction(debugActionCollector != null, System::currentTimeMillis)
    private val debugActionRecorder: DebugActionRecorder =
        if (debugActionCollector != null) debugActions else NoOpDebugAction()

    private val jitterEndTime: Lazy<Long> = lazy {
        JitterEndTimeProducer(configProviderImpl, Schedulers.io(), errorReporter, jitterDistributor, System::currentTimeMillis)
            .getJitterEndTimeInMs()
    }
    private val networkConnectivityProvider: NetworkConnectivityProviderImpl =
        NetworkConnectivityProviderImpl(this.context, errorReporter, sdkScope, jitterEndTime, System::currentTimeMillis)
    private val networkErrorHandler: NetworkErrorHandlerImpl = NetworkErrorHandlerImpl(
        networkConnectivityProvider,
        moshi.adapter(RequestError::class.java),
        logger,
        errorReporter,
        retryBaseTimeInMs
    )

    /** Metrics go to the running dependencies' tracker; before they run, calls are only made. */
    override val metricTracker: MetricTracker = object : MetricTracker {
        override fun <T> trackApiCall(name: ApiFunction, func: () -> T): T =
            runningDependencies?.metricTracker?.trackApiCall(name, func) ?: func()

        override fun trackMemory() {
            runningDependencies?.metricTracker?.trackMemory()
        }

        override fun trackMetric(metric: Metric) {
            runningDependencies?.metricTracker?.trackMetric(metric)
        }

        override fun <T> trackTime(func: () -> T, create: (Long) -> Metric): T =
            runningDependencies?.metricTracker?.trackTime(func, create) ?: func()
    }

    private fun okHttpClient(vararg interceptors: Interceptor): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(DefaultHeadersInterceptor(userAgentProvider, platformProvider, apiKey, this.context.packageName))
            .addInterceptor(MetricInterceptor(metricTracker))
            .apply { interceptors.forEach { addInterceptor(it) } }
            .addLoggingInterceptor()
            .build()

    private fun retrofitBuilder(url: String, client: OkHttpClient): Retrofit.Builder =
        Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

    // API requests wait for the jitter delay; the CDN (configuration first) does not.
    private val apiClient = okHttpClient(DelayRequestInterceptor(jitterEndTime, System::currentTimeMillis))
    private val apiRetrofit: Retrofit =
        retrofitBuilder(baseUrl, apiClient).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    private val cachedApiRetrofit: Retrofit = retrofitBuilder(
        baseUrl,
        apiClient.newBuilder().cache(Cache(File(this.context.cacheDir, "welredor-$workspaceId"), HTTP_CACHE_SIZE)).build()
    ).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    private val cdnClient = okHttpClient(OverrideCacheInterceptor)
    private val cdnRetrofit: Retrofit =
        retrofitBuilder(cdnBaseUrl, cdnClient).addConverterFactory(MoshiConverterFactory.create(moshi)).build()

    private val configAdapter = createConfigAdapter(this.context, moshi, errorReporter)
    private val configRepository = ConfigRepository(cdnRetrofit.create(ConfigApi::class.java), configAdapter)
    private val configProviderImpl = ConfigProviderImpl(workspaceId, configRepository, logger, networkErrorHandler)
    override val configProvider: ConfigProvider = configProviderImpl

    private val applicationStateTracker: ApplicationStateTrackerImpl = ApplicationStateTrackerImpl(configProvider) { start() }
    override val activityTracker: ActivityTracker = applicationStateTracker

    override val eventTrackerSyntax: EventTrackerSyntax = this

    override val internalContextSyntax: InternalContextSyntax = object : InternalContextSyntax {
        override val functionQueue: FunctionQueue = this@Sdk.functionQueue
        override val activityTracker: ActivityTracker = this@Sdk.activityTracker
    }

    private var sdkMetrics = SdkMetrics.initial()

    override fun updateMetrics(func: (SdkMetrics) -> SdkMetrics?) {
        synchronized(this) { func(sdkMetrics)?.let { sdkMetrics = it } }
    }

    override fun getCurrentMetrics(): SdkMetrics = synchronized(this) { sdkMetrics }

    override var _currentActivations: Map<String, List<String>>? = null
    override var _currentSegments: List<Int>? = null
    override var _currentCohorts: List<String>? = null
    override var _currentReactions: Map<String, List<Int>>? = null

    private fun <T> runningAdapter(adapter: (RunningDependencies) -> NamedRepositoryAdapter<T>) = object : NamedRepositoryAdapter<T> {
        override val raw: String? get() = runningDependencies?.let(adapter)?.raw

        override fun get(): T? = runningDependencies?.let(adapter)?.get()

        override fun store(value: T?) {
            runningDependencies?.let(adapter)?.store(value)
        }
    }

    override val activationsAdapter = runningAdapter { it.currentActivationsRepositoryAdapter }
    override val segmentsAdapter = runningAdapter { it.currentSegmentsRepositoryAdapter }
    override val cohortsAdapter = runningAdapter { it.currentCohortsRepositoryAdapter }
    override val reactionsAdapter = runningAdapter { it.currentReactionsRepositoryAdapter }

    // The organisation's stores, opened with the first configuration and kept until close.
    private var database: WelredorDb? = null
    private var repository: Repository? = null

    private val pageTrackers = mutableSetOf<PageTracker>()
    private val mediaTrackers = mutableSetOf<MediaTracker>()
    private val adTrackers = mutableSetOf<AdTracker>()

    private val videoTrackerSyntax = object : VideoTrackerSyntax,
        FunctionQueueSyntax by this, MetricTrackerSyntax by this, ActivityTrackerSyntax by this {
        override val configProvider: ConfigProvider = this@Sdk.configProvider
        override val clientContextProvider: ClientContextProvider = this@Sdk.clientContextProvider
        override val clientContextRecorder: ClientContextRecorder = this@Sdk.clientContextRecorder
        override val eventTrackerSyntax: EventTrackerSyntax = this@Sdk
        override val logger: Logger = this@Sdk.logger

        override fun onTrackerClosed(tracker: MediaTracker) {
            synchronized(mediaTrackers) { mediaTrackers.remove(tracker) }
        }

        override fun addNewMediaTracker(tracker: MediaTracker) {
            synchronized(mediaTrackers) { mediaTrackers.add(tracker) }
        }

        override fun close() = Unit
    }

    private val videoAdTrackerSyntax = object : VideoAdTrackerSyntax,
        FunctionQueueSyntax by this, MetricTrackerSyntax by this, ActivityTrackerSyntax by this {
        override val clientContextProvider: ClientContextProvider = this@Sdk.clientContextProvider
        override val clientContextRecorder: ClientContextRecorder = this@Sdk.clientContextRecorder
        override val eventTrackerSyntax: EventTrackerSyntax = this@Sdk
        override val configProvider: ConfigProvider = this@Sdk.configProvider
        override val logger: Logger = this@Sdk.logger

        override fun onTrackerClosed(tracker: AdTracker) {
            synchronized(adTrackers) { adTrackers.remove(tracker) }
        }

        override fun addNewMediaTracker(tracker: AdTracker) {
            synchronized(adTrackers) { adTrackers.add(tracker) }
        }

        override fun close() = Unit
    }

    private val mainDisposable: Disposable

    init {
        debugActionCollector?.let { collector -> sdkScope.launch { debugActions.debugActions.collect(collector) } }
        mainDisposable = Completable.mergeArray(
            configProviderImpl.run(),
            applicationStateTracker.monitor(),
            (this.context as? Application)?.let { ApplicationMonitor(it, applicationStateTracker).monitor() } ?: Completable.never()
        ).subscribe({ }, { errorReporter.report("Stop SDK main loop", it) })
    }

    /**
     * Starts the SDK's work with the first configuration (unless it disables the SDK); the
     * returned Closeable stops it.
     */
    private fun start(): Closeable {
        updateMetrics { it.copy(state = SdkState.Starting) }
        val disposable = configProvider.configuration
            .firstOrError()
            .observeOn(Schedulers.io())
            .flatMapCompletable { config ->
                if (!isEnabled(config)) {
                    logger.w { "Welredor is disabled for this device, app or SDK version" }
                    updateMetrics(StoppedStateMapper::invoke)
                    Completable.complete()
                } else {
                    run(dependenciesFor(config))
                }
            }
            .doFinally {
                aliasProviders.forEach { it.register(null) }
                runningDependencies = null
                functionQueueImpl.completeQueue(null)
                updateMetrics(IdleStateMapper::invoke)
            }
            .subscribe({ }, { errorReporter.report("Stop SDK", it) })
        return Closeable { disposable.dispose() }
    }

    private fun isEnabled(config: SdkConfiguration): Boolean {
        val appVersion = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        return isSdkEnabled(
            Build.MANUFACTURER,
            Build.VERSION.RELEASE ?: "",
            context.packageName,
            appVersion ?: "",
            ErrorReporterImpl.SDK_VERSION,
            config
        )
    }

    @Synchronized
    private fun dependenciesFor(config: SdkConfiguration): RunningDependencies {
        val db = database ?: createDatabase(context, config.organisationId).also { database = it }
        val repo = repository ?: RepositoryImpl(config.organisationId, context, moshi).also { repository = it }
        return RunningDependencies(
            workspaceId,
            context,
            apiRetrofit,
            cachedApiRetrofit,
            cdnRetrofit,
            retrofitBuilder(cdnRetrofit.baseUrl().toString(), cdnClient),
            moshi,
            configProvider,
            userAgentProvider,
            platformProvider,
            networkConnectivityProvider,
            repo,
            db,
            this,
            aliasProviders,
            logger,
            engineTracker,
            networkErrorHandler,
            clientContextProvider,
            clientContextRecorder,
            enableMetricDateTime,
            config.eventSyncMigrationChance,
            debugActionRecorder,
            sdkScope
        )
    }

    private fun run(dependencies: RunningDependencies): Completable =
        Completable.defer {
            runningDependencies = dependencies
            aliasProviders.forEach { it.register(dependencies.aliasProviderService) }
            // The API calls queued so far run once the dependencies' streams are subscribed.
            Completable.mergeArray(
                dependencies.initialise(),
                dependencies.activationsProvider.cohorts()
                    .doOnNext { cohorts ->
                        setCohorts(cohorts)
                        setSegments(cohorts.mapNotNull { it.toIntOrNull() })
                        sdkScope.launch { debugActionRecorder.onCohortsUpdated(cohorts) }
                    }
                    .ignoreElements(),
                dependencies.activationsProvider.activations()
                    .doOnNext { activations ->
                        setActivations(activations)
                        setReactions(activations.mapValues { (_, ids) -> ids.mapNotNull { it.toIntOrNull() } })
                    }
                    .ignoreElements(),
                Completable.fromAction { functionQueueImpl.completeQueue(dependencies) }
            )
        }

    override fun workspaceId(): String = workspaceId

    override fun currentUserId(): String =
        super<CurrentWelredorInformationSyntax>.currentUserId() ?: error("The SDK has not started yet")

    override fun viewId(): String? = clientContextProvider.viewId()

    // The latest session id without waiting for one; null before the first session.
    override fun sessionId(): String? =
        runningDependencies?.sessionIdProvider?.sessionIdObservable()
            ?.map { it.sessionId }
            ?.blockingMostRecent("")
            ?.iterator()?.next()
            ?.ifEmpty { null }

    override fun logger(): Logger = logger

    override fun <T> trackApiCall(name: ApiFunction, func: () -> T): T = metricTracker.trackApiCall(name, func)

    override val currentCohorts: List<String>
        get() = super<CurrentWelredorInformationSyntax>.currentCohorts

    override val currentActivations: Map<String, List<String>>
        get() = super<CurrentWelredorInformationSyntax>.currentActivations

    @Deprecated("Deprecated, use currentActivations to get support for all cohort types")
    override val currentReactions: Map<String, List<Int>>
        get() = super<CurrentWelredorInformationSyntax>.currentReactions

    @Deprecated("Deprecated, use currentCohorts to get support for all cohort types")
    override val currentSegments: List<Int>
        get() = super<CurrentWelredorInformationSyntax>.currentSegments

    override fun setIdentity(identity: String) = setIdentity(identity, Alias.LOWEST_PRIORITY, Alias.NEVER_EXPIRE)

    override fun setIdentity(identity: String, priority: Int?, expiry: Date?) =
        super<IdentitySyntax>.setIdentity(identity, priority, expiry)

    override fun setIdentity(aliases: List<Alias>) = super<IdentitySyntax>.setIdentity(aliases)

    override fun eventTracker(): EventTracker = eventTracker(clientContextProvider)

    override fun triggersProvider(): TriggersProvider = super<TriggersProviderSyntax>.triggersProvider()

    override fun setDeveloperMode(enable: Boolean) {
        logger.setLogLevel(if (enable) Log.VERBOSE else Log.ERROR)
    }

    override fun trackPage(eventProperties: EventProperties?, title: String?, url: Uri?, referrer: Uri?): PageTracker =
        super<PageTrackerSyntax>.trackPage(eventProperties, title, url, referrer)

    override fun addNewPageTracker(tracker: PageTracker) {
        synchronized(pageTrackers) { pageTrackers.add(tracker) }
    }

    override fun onPageTrackerClosed(tracker: PageTracker) {
        synchronized(pageTrackers) { pageTrackers.remove(tracker) }
    }

    override fun trackVideoView(
        durationMilliseconds: Long,
        videoProperties: MediaTracker.VideoProperties?,
        pageProperties: MediaTracker.PageProperties?,
        customEventProperties: EventProperties?
    ): MediaTracker = videoTrackerSyntax.createVideoTracker(durationMilliseconds, videoProperties, pageProperties, customEventProperties)

    @Deprecated("Deprecated, please use the trackVideoView function instead")
    override fun createVideoTracker(
        duration: Long,
        eventProperties: EventProperties?,
        title: String?,
        url: Uri?,
        referrer: Uri?
    ): MediaTracker = videoTrackerSyntax.createVideoTracker(duration, eventProperties, title, url, referrer)

    override fun trackVideoAdView(
        durationMs: Long,
        adProperties: AdTracker.AdProperties?,
        pageProperties: MediaTracker.PageProperties?,
        customEventProperties: EventProperties?
    ): AdTracker = videoAdTrackerSyntax.createVideoAdTracker(durationMs, adProperties, pageProperties, customEventProperties)

    @Deprecated("Please use the PageTracker api to track page referrer.")
    override fun setReferrer(referrer: Uri?) = super<GlobalContextSyntax>.setReferrer(referrer)

    @Deprecated("Please use the PageTracker api to track page title.")
    override fun setTitle(title: String?) = super<GlobalContextSyntax>.setTitle(title)

    @Deprecated("Please use the PageTracker api to track page url.")
    override fun setUrl(url: Uri?) = super<GlobalContextSyntax>.setUrl(url)

    override fun setViewId(viewId: String?) = super<GlobalContextSyntax>.setViewId(viewId)

    override fun recordAppNexusAdImpression(
        auctionId: String?,
        buyerMemberId: Int?,
        creativeId: String?,
        source: String?,
        type: String?,
        height: Int?,
        tagId: String?,
        targeting: List<Pair<String, String>>
    ) {
        eventTracker().track(
            "AppNexusAdImpression",
            EventProperties.from(
                "auction_id" to auctionId,
                "buyer_member_id" to buyerMemberId,
                "creative_id" to creativeId,
                "source" to source,
                "type" to type,
                "height" to height,
                "tag_id" to tagId,
                "targeting" to targeting.map { (key, value) -> "$key=$value" }
            )
        )
    }

    override fun recordAppNexusTargeting(cohortIdsAttached: List<String>) {
        sdkScope.launch { debugActionRecorder.onAdRequestTargeted("appnexus", cohortIdsAttached) }
    }

    override fun recordGamTargeting(cohortIdsAttached: List<String>) {
        sdkScope.launch { debugActionRecorder.onAdRequestTargeted("gam", cohortIdsAttached) }
    }

    override fun clearPersistentData(onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        sdkScope.launch {
            clearPersistentData().fold({ onSuccess() }, onFailure)
        }
    }

    /**
     * Stops the SDK's work, empties the organisation's database (events, aliases, metrics, usage,
     * errors) and stored state, and forgets the stored configuration and cached cohorts. The next
     * activity starts again from nothing.
     */
    override suspend fun clearPersistentData(): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            applicationStateTracker.pause()
            synchronized(this@Sdk) {
                val organisationId = configAdapter.get(workspaceId)?.organisationId
                val db = database
                if (db != null) {
                    db.clearAllTables()
                } else if (organisationId != null) {
                    val storedDatabase = createDatabase(context, organisationId)
                    try {
                        storedDatabase.clearAllTables()
                    } finally {
                        storedDatabase.close()
                    }
                }
                (repository ?: organisationId?.let { RepositoryImpl(it, context, moshi) })?.clear()
                configProvider.clearConfig()
                _currentActivations = null
                _currentSegments = null
                _currentCohorts = null
                _currentReactions = null
            }
        }
    }

    override fun close() {
        applicationStateTracker.close()
        applicationStateTracker.pause()
        mainDisposable.dispose()
        sdkScope.cancel()
        synchronized(this) {
            database?.close()
            database = null
        }
    }

    private companion object {
        const val HTTP_CACHE_SIZE = 1024L * 1024L
    }
}
