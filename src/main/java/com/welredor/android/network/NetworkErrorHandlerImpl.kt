/*
 * Classifies failures from network calls and applies one error policy to Kotlin flows, RxJava
 * Singles and Completables, and suspend calls. handleError is the shared classifier. IOException
 * is silent. HttpException is mapped through errorAdapter and logged, and client errors are
 * reported when asked. Anything else is always reported. The retry helpers use the backoff from
 * retryTimeInMilliseconds. IO failures are retried once connectivity is not NOT_CONNECTED, and
 * non-client HTTP failures after the delay. Client errors and other exceptions fail at once, and
 * maxRetries caps every retry path.
 */
package com.welredor.android.network

import com.welredor.android.common.WelredorRequestException
import com.welredor.android.common.isClientError
import com.welredor.android.common.mapToWelredorException
import com.welredor.android.common.model.RequestError
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.Logger
import com.squareup.moshi.JsonAdapter
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.SingleTransformer
import io.reactivex.CompletableTransformer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.awaitFirst
import retrofit2.HttpException

/**
 * retryBaseTimeInMs and maxRetries drive every retry helper below; they default to the companion
 * constants.
 */
internal class NetworkErrorHandlerImpl(
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val errorAdapter: JsonAdapter<RequestError>,
    private val logger: Logger,
    private val errorReporter: ErrorReporter,
    private val retryBaseTimeInMs: Long = DEFAULT_RETRY_BASE_TIME_IN_MS,
    private val maxRetries: Int = DEFAULT_MAX_RETRIES
) : NetworkErrorHandler {

    override fun <T> Flow<T>.catchAndLogError(
        fallback: T?,
        reportClientErrors: Boolean,
        errorMessageFunc: () -> String
    ): Flow<T> =
        this.catch { throwable ->
            handleError(reportClientErrors, errorMessageFunc, throwable)
            // The upstream error is swallowed either way; with a null fallback the flow simply
            // completes without emitting.
            fallback?.let { emit(it) }
        }

    private fun handleError(reportClientErrors: Boolean, errorMessageFunc: () -> String, throwable: Throwable) {
        when (throwable) {
            is IOException -> {
                // Network error - neither logged nor reported
            }
            is HttpException -> {
                // The raw HttpException is converted using the parsed error body; a
                // WelredorRequestException contributes its own message to the debug log,
                // otherwise errorMessageFunc supplies it.
                val exception = throwable.mapToWelredorException(errorAdapter)
                when (exception) {
                    is WelredorRequestException -> logger.d(throwable) { exception.localizedMessage }
                    else -> logger.d(throwable, errorMessageFunc)
                }

                // Server errors are only logged; a client error is reported only when the caller
                // opts in, and the mapped exception is reported rather than the raw HttpException.
                if (reportClientErrors && isClientError(throwable.code())) {
                    errorReporter.report(
                        message = errorMessageFunc(),
                        throwable = exception
                    )
                }
            }
            else -> {
                // Unclassified failures are reported unconditionally, whatever reportClientErrors
                // says.
                errorReporter.report(
                    message = errorMessageFunc(),
                    throwable = throwable
                )
            }
        }
    }

    /**
     * doOnError only observes, so the error still reaches downstream subscribers after being
     * handled.
     */
    override fun <T> logError(
        reportClientErrors: Boolean,
        errorMessageFunc: () -> String
    ): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.doOnError { throwable ->
            handleError(reportClientErrors, errorMessageFunc, throwable)
        }
    }

    override fun logErrorCompletable(
        reportClientErrors: Boolean,
        errorMessageFunc: () -> String
    ) = CompletableTransformer { upstream ->
        upstream.doOnError { throwable ->
            handleError(reportClientErrors, errorMessageFunc, throwable)
        }
    }

    /**
     * Get time to wait for the [attempt] number.
     * Doubles the base wait time for each attempt after the first, and is never less than the base time.
     */
    internal fun retryTimeInMilliseconds(attempt: Int): Long {
        // With a 500 ms base, attempt 1 folds over the empty range 1..0 and gives 500, while
        // attempt 3 doubles twice to 2000; attempt 0 or below also yields the base.
        val timeout = (1..attempt.dec()).fold(retryBaseTimeInMs, { acc, _ -> acc * 2 })
        return max(retryBaseTimeInMs, timeout)
    }

    override fun <T> retryWhenConnected(): SingleTransformer<T, T> {
        // The counter lives in the transformer's closure, so every Single composed with the same
        // instance shares it. It resets on success, so the cap counts consecutive failures.
        var retries = 0

        return SingleTransformer { upstream ->
            upstream
                .doOnSuccess { retries = 0 }
                .retryWhen { retryStream ->
                    @Suppress("RxReturnValueIgnored")
                    retryStream.switchMap<Any> { throwable ->
                        if (retries >= maxRetries) {
                            // After maxRetries failures, the original error is re-emitted, which
                            // terminates the retried Single with it.
                            Flowable.error<Throwable>(throwable)
                        } else {
                            // The counter is incremented before computing the delay, so the first
                            // failure waits exactly the base time.
                            val attempt = ++retries
                            val retryInMilliseconds = retryTimeInMilliseconds(attempt)

                            // Each item the returned Flowable emits resubscribes upstream, and an
                            // error ends retrying. For IO failures that happens once the timer
                            // fires and the connectivity status is anything but NOT_CONNECTED.
                            when (throwable) {
                                is IOException -> {
                                    // Network error - retry after a delay, once connected
                                    Flowable.timer(retryInMilliseconds, TimeUnit.MILLISECONDS)
                                        .switchMap { _ ->
                                            networkConnectivityProvider.observable.toFlowable(BackpressureStrategy.ERROR)
                                                .filter { it != NetworkConnectivityProvider.Status.NOT_CONNECTED }
                                                .map { it }
                                                .observeOn(Schedulers.io())
                                        }
                                }
                                is HttpException -> {
                                    when {
                                        // 4xx-style client errors fail immediately, since
                                        // repeating the same request is not retried.
                                        isClientError(throwable.code()) -> {
                                            // Client error - don't retry
                                            Flowable.error<Throwable>(throwable)
                                        }
                                        else -> {
                                            // Server error - retry after delay
                                            Flowable.timer(retryInMilliseconds, TimeUnit.MILLISECONDS)
                                        }
                                    }
                                }
                                else -> Flowable.error<Throwable>(throwable)
                            }
                        }
                    }
                }
        }
    }

    override fun <T> Flow<T>.retryWhenConnectedFlow(): Flow<T> {
        // kotlinx retryWhen numbers attempts from 0, so with a 500 ms base and 3 retries the waits
        // are 500, 500 and 1000 ms.
        return retryWhen { cause: Throwable, attempt: Long ->
            val retryPeriod = retryTimeInMilliseconds(attempt.toInt())
            // Returning false rethrows cause to the collector; attempt 3 is the first one refused
            // with the default cap.
            if (attempt >= maxRetries) {
                false
            } else {
                when (cause) {
                    is IOException -> {
                        delay(retryPeriod)
                        // The current status is checked first, and the code suspends for a later
                        // non-NOT_CONNECTED status only if the device is offline.
                        if (networkConnectivityProvider.observable.awaitFirst() == NetworkConnectivityProvider.Status.NOT_CONNECTED) {
                            networkConnectivityProvider.observable
                                .asFlow()
                                .first { status: NetworkConnectivityProvider.Status -> status != NetworkConnectivityProvider.Status.NOT_CONNECTED }
                        }
                        true
                    }
                    is HttpException -> {
                        if (!isClientError(cause.code())) {
                            delay(retryPeriod)
                            // Server error - retry after delay
                            true
                        } else {
                            false
                        }
                    }
                    else -> {
                        false
                    }
                }
            }
        }
    }

    override suspend fun <T> retryWhenConnected(body: suspend () -> T): T {
        return flow {
            // body runs again on every retry because retryWhen re-collects this flow; first()
            // returns its single emitted value.
            emit(body())
        }.retryWhenConnectedFlow()
            .first()
    }

    companion object {
        const val DEFAULT_RETRY_BASE_TIME_IN_MS = 500L
        const val DEFAULT_MAX_RETRIES = 3
    }
}
