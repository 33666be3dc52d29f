/*
 * Computes an absolute end time in milliseconds for a jitter delay. It reads the jitter setting
 * from the SDK configuration, spreads it with the injected distributor and adds the current time.
 * The caller's thread blocks until the first configuration arrives, or until five seconds pass.
 */
package com.welredor.android.jitter

import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.errorreporting.ErrorReporter
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

/**
 * Produces a time (ms) for when the jitter should finish.
 */
internal class JitterEndTimeProducer(
    private val configProvider: ConfigProvider,
    private val scheduler: Scheduler,
    private val errorReporter: ErrorReporter,
    private val jitterDistributor: (Long) -> Long,
    private val getCurrentTime: () -> Long
) {

    /**
     * Returns the time (ms) for when the jitter should finish, or 0 if no jitter value could be obtained.
     */
    fun getJitterEndTimeInMs(): Long {
        // Example: jitterTimeInSeconds 30 becomes 30000 ms, and the distributor maps that to, say,
        // 12000. The result is then now + 12000. A timeout or any upstream error is reported and
        // turned into 0, so the result is the current time. The default of 0 applies only if the
        // stream completes without emitting.
        return configProvider.configuration
            .map { config: SdkConfiguration -> TimeUnit.MILLISECONDS.convert(config.jitterTimeInSeconds.toLong(), TimeUnit.SECONDS) }
            .map { jitterDistributor(it) }
            .timeout(JITTER_RETRIEVAL_TIMEOUT_MS, TimeUnit.MILLISECONDS, scheduler)
            .doOnError { errorReporter.report("Error getting jitter value", it) }
            .onErrorReturn { 0L }
            .map { jitterTimeInMs -> jitterTimeInMs + getCurrentTime.invoke() }
            .subscribeOn(scheduler)
            .blockingFirst(0)
    }

    private companion object {
        /**
         * The first configuration value must arrive within this many milliseconds of subscription,
         * or TimeoutException is raised.
         */
        private const val JITTER_RETRIEVAL_TIMEOUT_MS = 5000L
    }
}
