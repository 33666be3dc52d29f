/*
 * Supplies the script to subscribers. run() fetches it once, falling back to the copy loaded from
 * the repository, then keeps re-fetching it on the period given by the configuration. Each
 * distinct result is published through a BehaviorSubject. Every successful fetch is trimmed and,
 * when it differs from cachedScript, written to both the repository and cachedScript. That field
 * is shared by the first fetch, the choice of poll timer and the cache fallback.
 */
package com.welredor.android.engine

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.common.ContinuousTask
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

@Suppress("MagicNumber")
internal class ScriptProviderImpl(
    private val workspaceId: String,
    private val repository: NamedRepositoryAdapter<String>,
    private val configProvider: ConfigProvider,
    private val networkErrorHandler: NetworkErrorHandler,
    private val endpoint: (String) -> Single<String>
) : ScriptProvider, ContinuousTask {
    /**
     * Holds the trimmed, last known script. It is None when the repository returned nothing and no
     * fetch has yet succeeded.
     */
    private var cachedScript: Option<String>
    /**
     * Replays the latest script to each new subscriber of script.
     */
    private val scriptSubject = BehaviorSubject.create<String>()

    init {
        cachedScript = repository.get().toOption().map {
            it.trim()
        }
    }

    override val script: Observable<String> = scriptSubject

    /**
     * Emits the single refresh result, if any, followed by the poll results. distinctUntilChanged
     * drops any result equal to the previous one, so subscribers see only changes.
     */
    override fun run(): Completable {
        return Observable
            .concatArray(
                refreshScript().toObservable(),
                pollForScript()
            )
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .doOnNext { scriptSubject.onNext(it) }
            .ignoreElements()
    }

    /**
     * switchMap restarts the timer whenever the configured period changes. switchMapMaybe abandons
     * an in-flight fetch when the next tick arrives. onErrorComplete turns a failed fetch into no
     * emission, so the timer keeps running.
     */
    private fun pollForScript(): Observable<String> {
        return configProvider.configuration
            .map { it.javaScriptRetrievalInSeconds }
            .switchMap { delay ->
                // Without a cached script the first fetch happens immediately; otherwise it waits one period.
                (if (cachedScript is Some) {
                    Observable.interval(delay, TimeUnit.SECONDS)
                } else {
                    Observable.interval(0L, delay, TimeUnit.SECONDS)
                }).switchMapMaybe {
                    fetchScript()
                        .compose(networkErrorHandler.retryWhenConnected())
                        .toMaybe()
                        .onErrorComplete()
                }
            }
    }

    /**
     * If the fetch fails, the cached script is used instead; with no cached script the result is
     * empty.
     */
    private fun refreshScript(): Maybe<String> {
        return fetchScript()
            .toMaybe()
            .onErrorResumeNext { _: Throwable ->
                getScriptFromCache()
            }
    }

    private fun fetchScript(): Single<String> {
        return endpoint(workspaceId)
            .map { it.trim() }
            .compose(networkErrorHandler.logError { "Error retrieving script" })
            .doOnSuccess { remoteScript ->
                if (cachedScript.map { it == remoteScript }.getOrElse { false }.not()) {
                    repository.store(remoteScript)
                    cachedScript = remoteScript.toOption()
                }
            }
    }

    private fun getScriptFromCache(): Maybe<String> = when (val script: Option<String> = cachedScript) {
        is Some -> Maybe.just(script.value)
        is None -> Maybe.empty()
    }
}
