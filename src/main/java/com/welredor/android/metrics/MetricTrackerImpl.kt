/*
 * Records SDK metrics, keeps a shared SdkMetrics snapshot current and stores a sampled share of
 * metrics in the local metric table. Every metric passed to trackMetric updates the snapshot
 * through MetricUpdater, then goes into a subject. The stream built by track() pairs each metric
 * with the latest configuration, the user's sampling chance, the event count and the segment
 * count, then writes it on an IO thread. track() must be subscribed before metrics are emitted,
 * because anything sent earlier is dropped.
 */
package com.welredor.android.metrics

import android.os.Looper
import android.os.SystemClock
import arrow.core.None
import arrow.core.Some
import arrow.core.Tuple5
import arrow.core.toOption
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.event.db.EventDao
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.metrics.db.MetricDao
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function5
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date

internal class MetricTrackerImpl(
    private val queryStatesObservable: Observable<QueryStates>,
    private val configProvider: ConfigProvider,
    private val userIdProvider: UserIdProvider,
    private val metricChanceRepository: NamedRepositoryAdapter<Pair<String, Int>>,
    private val eventDao: EventDao,
    private val metricDao: MetricDao,
    private val clientContext: ClientContextProvider,
    private val errorReporter: ErrorReporter,
    private val metricUpdater: MetricUpdater,
    private val randomNumberFrom1To100GeneratorFunc: () -> Int,
    private val currentDateFunc: () -> Date
) : MetricTracker {
    /**
     * A PublishSubject only delivers to current subscribers and keeps no backlog. onNext is called
     * under a lock because Rx requires that calls to onNext are never concurrent.
     */
    private val metricSubject: PublishSubject<Metric> = PublishSubject.create()

    /**
     * Only one user-and-chance pair is stored. If it belongs to another user, or nothing is
     * stored, a new value from 1 to 100 is drawn and replaces it. Example: with ("a", 37) stored,
     * user "a" gets 37, and user "b" gets a new draw that overwrites the pair.
     */
    private fun getOrCreateChance(userId: String): Int {
        val optionValue = metricChanceRepository.get()
            .toOption()
            .filter { it.first == userId }
            .map { it.second }
        return when (optionValue) {
            None -> {
                randomNumberFrom1To100GeneratorFunc().also {
                    metricChanceRepository.store(userId to it)
                }
            }
            is Some -> optionValue.value
        }
    }

    // To be executed on an IO thread
    private fun persistMetric(
        chance: Int,
        config: SdkConfiguration,
        totalEvents: Int,
        totalSegments: Int,
        metric: Metric
    ) =
        try {
            // Example: chance 37 with a sampling rate of 50 is stored, but with a rate of 30 it is
            // skipped. With a limit of 1000 and 1000 rows already present, nothing is inserted.
            if (chance <= config.userMetricSamplingRate &&
                metricDao.countMetrics() < config.metricCacheSizeLimit
            ) {
                metricDao.insert(
                    eventCount = totalEvents,
                    segmentCount = totalSegments,
                    referrer = clientContext.url(),
                    name = metric.name,
                    value = metric.value,
                    dimensions = metric.labels,
                    time = currentDateFunc()
                )
            } else Unit
        } catch (throwable: Throwable) {
            // The error is reported and not rethrown, so one failed write does not end the track()
            // stream.
            errorReporter.report("Cannot persist metric", throwable)
        }

    /**
     * Converts seconds to whole milliseconds by truncation, for example 1.2345 becomes 1234.
     */
    private fun Double.toMillis() = (this * 1000).toLong()

    /**
     * The repository read and write run on the IO scheduler, off the calling thread.
     */
    private fun chanceSingle(it: String): Single<Int> =
        Single.fromCallable { getOrCreateChance(it) }
            .subscribeOn(Schedulers.io())

    private fun persistMetricAsync(
        metric: Metric,
        chance: Int,
        totalSegments: Int,
        totalEvents: Int,
        config: SdkConfiguration
    ) = Completable.fromAction {
        persistMetric(
            chance = chance,
            config = config,
            totalEvents = totalEvents,
            totalSegments = totalSegments,
            metric = metric
        )
    }
        .subscribeOn(Schedulers.io())

    /**
     * Only two metric names change the snapshot, and the init-duration metric also marks the SDK
     * as Running. Any other name gives null, which means no update.
     */
    private fun updateSdkMetrics(metric: Metric, current: SdkMetrics) =
        when (metric.name) {
            "sdk_initialisation_task_duration_seconds" -> {
                current.copy(
                    initTimeInMillis = metric.value.toMillis(),
                    state = SdkState.Running
                )
            }
            "sdk_events_querylanguage_seconds" -> {
                current.copy(eventsProcessingTimeInMillis = metric.value.toMillis())
            }
            else -> null
        }

    internal fun track(): Completable {
        val userIdObservable = userIdProvider.userIdObservable()
        val configurationObservable = configProvider.configuration
        // The chance is looked up again each time the user id changes.
        val chanceSingle = userIdObservable.flatMapSingle { chanceSingle(it) }
        val eventCountObservable: Observable<Int> = eventDao.countEvents().toObservable()
        // Starting with 0 lets metrics through before any query states arrive.
        val segmentCountObservable: Observable<Int> = queryStatesObservable
            .map { queryStates -> queryStates.segments().size }
            .startWith(0)

        // withLatestFrom drops a metric until the configuration, the chance and the event count
        // have each emitted at least once. Each metric that passes also copies its totals into the
        // snapshot. An upstream error completes the stream quietly, and tracking stops after that.
        return metricSubject
            .withLatestFrom(
                configurationObservable,
                chanceSingle,
                eventCountObservable,
                segmentCountObservable,
                Function5<Metric, SdkConfiguration, Int, Int, Int, Tuple5<Metric, SdkConfiguration, Int, Int, Int>>
                { metric, configuration, chance, totalEvents, totalSegments ->
                    Tuple5(metric, configuration, chance, totalEvents, totalSegments)
                })
            .doOnNext { (_, _, _, totalEvents, totalSegments) ->
                metricUpdater.updateMetrics { it.copy(totalEvents = totalEvents, totalSegments = totalSegments) }
            }
            .flatMapCompletable { (metric, config, chance, totalEvents, totalSegments) ->
                persistMetricAsync(metric, chance, totalSegments, totalEvents, config)
            }
            .onErrorComplete()
    }

    /**
     * Elapsed time comes from the monotonic clock, and the metric also records whether the call
     * ran on the main thread. If func throws, no metric is recorded.
     */
    override fun <T> trackApiCall(name: ApiFunction, func: () -> T): T {
        val start = SystemClock.elapsedRealtime()
        return func().also {
            val time = SystemClock.elapsedRealtime() - start
            trackMetric(Metric.functionCallDuration(name, time, Looper.myLooper() == Looper.getMainLooper()))
        }
    }

    /**
     * Example: with a 64 MB heap and 16 MB free, this reports 48 MB and 0.75. The fraction is
     * relative to the current heap size, not the maximum.
     */
    override fun trackMemory() {
        Runtime.getRuntime().run {
            val memoryUsed = totalMemory() - freeMemory()
            trackMetric(Metric.memoryUsedInBytes(memoryUsed))
            trackMetric(Metric.memoryUsedAsFraction(memoryUsed.toDouble() / totalMemory()))
        }
    }

    /**
     * The snapshot is updated before the metric is emitted, so it changes even if nothing is
     * persisted.
     */
    override fun trackMetric(metric: Metric) {
        metricUpdater.updateMetrics { updateSdkMetrics(metric, it) }
        synchronized(metricSubject) {
            metricSubject.onNext(metric)
        }
    }

    /**
     * Works like trackApiCall, except the caller builds the metric from the elapsed milliseconds.
     */
    override fun <T> trackTime(func: () -> T, create: (Long) -> Metric): T {
        val start = SystemClock.elapsedRealtime()
        return func().also {
            val time = SystemClock.elapsedRealtime() - start
            trackMetric(create(time))
        }
    }
}
