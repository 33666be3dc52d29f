/*
 * Keeps a workspace's SDK configuration current by polling the repository for as long as run()
 * stays subscribed. After each fetch, the next one waits for that configuration's
 * javaScriptRetrievalInSeconds, so the fetched value sets the polling rate. Distinct results go to
 * a BehaviorSubject and to a replaying SharedFlow, so late subscribers on either side get the
 * latest value. A failed fetch resumes with the last emitted configuration, and only a failure
 * before any emission fails the returned Completable.
 */
package com.welredor.android.config

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.some
import com.welredor.android.common.ContinuousTask
import com.welredor.android.common.printDeveloperMessageOnError
import com.welredor.android.common.printDeveloperMessageOnSuccess
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.logging.Logger
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ConfigProviderImpl(
    private val workspaceId: String,
    private val configRepository: ConfigRepository,
    private val logger: Logger,
    private val networkErrorHandler: NetworkErrorHandler
) : ConfigProvider, ContinuousTask {
    private val lastEmittedSubject = BehaviorSubject.create<SdkConfiguration>()
    override val configuration: Observable<SdkConfiguration> = lastEmittedSubject
    /**
     * With replay 1 and DROP_OLDEST, tryEmit always succeeds and the new value replaces the
     * buffered one.
     */
    private val configurationSharedFlow = MutableSharedFlow<SdkConfiguration>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val configurationFlow: Flow<SdkConfiguration> = configurationSharedFlow

    override fun run(): Completable {
        // Each fetched configuration's interval is pushed here to schedule the next fetch.
        val intervalSubject = PublishSubject.create<Long>()
        // Last configuration emitted, used as a fallback when a fetch fails
        var lastEmittedValue: Option<SdkConfiguration> = None
        // startWith(0L) makes the first fetch immediate. The interval is fed back before
        // distinctUntilChanged, so an unchanged or fallback configuration still schedules the next
        // poll. For example, a value of 300 means the next fetch runs 300 seconds later.
        return intervalSubject.startWith(0L)
            .switchMap { interval ->
                Observable.timer(interval, TimeUnit.SECONDS)
                    .switchMapSingle {
                        // Because of defer, every timer tick calls the repository again. Errors
                        // are logged and passed through retryWhenConnected before the fallback
                        // applies.
                        Single.defer { configRepository.getConfiguration(workspaceId) }
                            .printDeveloperMessageOnError(
                                logger,
                                "fetching configuration"
                            )
                            .printDeveloperMessageOnSuccess(logger) { "Fetched configuration information" }
                            .compose(networkErrorHandler.retryWhenConnected())
                            .onErrorResumeNext { throwable ->
                                resumeWithLastEmitted(lastEmittedValue, throwable)
                            }
                    }
            }.doOnNext { config ->
                intervalSubject.onNext(config.javaScriptRetrievalInSeconds)
            }
            .distinctUntilChanged()
            .doOnNext {
                // Only distinct configurations reach this point, and each one updates both streams
                // before it is recorded for the fallback.
                lastEmittedSubject.onNext(it)
                configurationSharedFlow.tryEmit(it)
                lastEmittedValue = it.some()
            }
            .subscribeOn(Schedulers.io())
            .ignoreElements()
    }

    override fun clearConfig() {
        // Only the stored copy is cleared; values the streams have already emitted remain.
        configRepository.clear(workspaceId)
    }

    /**
     * With None, the fetch error propagates and ends run().
     */
    private fun resumeWithLastEmitted(
        lastEmittedValue: Option<SdkConfiguration>,
        throwable: Throwable
    ): Single<SdkConfiguration> =
        when (lastEmittedValue) {
            is Some -> Single.just(lastEmittedValue.value)
            else -> Single.error(throwable)
        }
}
