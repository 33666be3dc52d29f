/*
 * Sends the stored metrics to the metrics endpoint: whenever the stored metric contexts change
 * (debounced by the configuration's metric debounce), each context's metrics go out in batches of
 * the configured size, with the context's counts and the platform as context and the referrer as
 * header, and are deleted once sent or refused with a client error. Errors are logged, and the
 * metrics stay for the next change.
 */
package com.welredor.android.metrics

import com.welredor.android.common.isClientError
import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.PlatformProvider
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.api.MetricApi
import com.welredor.android.metrics.api.models.MetricBody
import com.welredor.android.metrics.api.models.MetricContext
import com.welredor.android.metrics.api.models.MetricItem
import com.welredor.android.metrics.db.MetricDao
import com.welredor.android.metrics.db.model.MetricContextEntity
import com.welredor.android.metrics.db.model.MetricEntity
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

internal class MetricPublisher(
    private val api: MetricApi,
    private val metricDao: MetricDao,
    private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger,
    private val configProvider: ConfigProvider,
    private val enableMetricDateTime: Boolean,
    private val platformProvider: PlatformProvider,
) {
    fun publish(): Completable =
        configProvider.configuration.firstOrError().flatMapCompletable { config ->
            metricDao.unpublishedMetric()
                .toObservable()
                .debounce(config.metricDebounceInSeconds.toLong(), TimeUnit.SECONDS)
                .concatMapCompletable { contexts ->
                    Observable.fromIterable(contexts)
                        .concatMapCompletable { context -> publishContext(context, config.metricBatchSizeLimit) }
                }
        }.subscribeOn(Schedulers.io())

    private fun publishContext(context: MetricContextEntity, batchSize: Int): Completable =
        metricDao.getMetricsWithContext(context.id)
            .firstOrError()
            .flatMapCompletable { metrics ->
                Observable.fromIterable(metrics.chunked(batchSize.coerceAtLeast(1)))
                    .concatMapCompletable { batch -> publishBatch(context, batch) }
            }

    private fun publishBatch(context: MetricContextEntity, metrics: List<MetricEntity>): Completable =
        api.trackMetrics(
            context.referrer.ifEmpty { null },
            MetricBody(
                MetricContext(platformProvider.platform.nameString, context.eventCount, context.segmentCount),
                metrics.map { MetricItem(it.name, it.value, it.dimensions, if (enableMetricDateTime) it.time else null) },
            ),
        )
            .doOnComplete { metricDao.delete(context, metrics) }
            .doOnError {
                if (it is HttpException && isClientError(it.code())) metricDao.delete(context, metrics)
            }
            .doOnComplete { logger.d { "Published ${metrics.size} metrics" } }
            .compose(networkErrorHandler.logErrorCompletable { "Error publishing metrics" })
            .onErrorComplete()
}
