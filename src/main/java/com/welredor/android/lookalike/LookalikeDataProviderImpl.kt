/*
 * Keeps lookalike data current. run() loads the data from the network, or from the local
 * repository if the fetch fails, and pushes it into a behavior subject. It then fetches again
 * whenever the session id changes. lookalikeData() only returns that subject, so subscribers see
 * nothing until run() has been subscribed and has produced a first value. Each successful fetch is
 * stored in the repository, where later starts can read it.
 */
package com.welredor.android.lookalike

import com.welredor.android.common.ContinuousTask
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.event.SessionIdProvider
import com.welredor.android.lookalike.api.LookalikeDataApi
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * Implementation of [LookalikeDataProvider] that returns a behavior subject.
 */
internal class LookalikeDataProviderImpl(
    private val workspaceId: String,
    private val api: LookalikeDataApi,
    private val sessionIdProvider: SessionIdProvider,
    private val repository: NamedRepositoryAdapter<LookalikeData>,
    private val networkErrorHandler: NetworkErrorHandler
) : LookalikeDataProvider, ContinuousTask {

    /**
     * Holds the latest value and replays it to each new subscriber of lookalikeData().
     */
    private val dataSubject = BehaviorSubject.create<LookalikeData>()

    private fun getFromCache(): Single<LookalikeData> =
        Single.fromCallable {
            // Reads at subscription time. A missing entry becomes the EMPTY_DATA instance, which
            // run() treats as nothing loaded.
            repository.get() ?: EMPTY_DATA
        }

    /**
     * Used once per run(): a fetch error is replaced by the cached value, or by EMPTY_DATA when
     * the repository is empty.
     */
    private fun getFromNetworkOrCache() =
        getLookalikesAndPersist()
            .onErrorResumeNext { getFromCache() }

    /**
     * Used on session changes: on error the fetch is resubscribed under the handler's retry rule
     * instead of falling back to the cache.
     */
    private fun getLookalikesWithRetry() =
        getLookalikesAndPersist()
            .compose(networkErrorHandler.retryWhenConnected())

    /**
     * defer makes each subscription, including each retry, issue a new API call. store runs only
     * after a successful response, so a failed fetch never overwrites the cache.
     */
    private fun getLookalikesAndPersist() =
        Single
            .defer { api.getLookalikes(workspaceId) }
            .compose(networkErrorHandler.logError { "Error fetching lookalike data" })
            .doOnSuccess { data -> repository.store(data) }

    override fun lookalikeData(): Observable<LookalikeData> =
        dataSubject

    /**
     * With an empty cache, EMPTY_DATA is emitted first and the first session id triggers a fetch
     * at once. With data loaded, that first session id is skipped and only a later change fetches
     * again. distinctUntilChanged keeps equal consecutive values out of the subject.
     */
    override fun run(): Completable =
        getFromNetworkOrCache()
            .toObservable()
            .flatMap { data ->
                sessionIdProvider.sessionIdObservable()
                    // Refetch on session changes; also on the first emission when nothing was loaded
                    .skip(if (data === EMPTY_DATA) 0 else 1)
                    .switchMapSingle {
                        // switchMap drops an in-flight fetch when the session id changes again. If
                        // the fetch still fails, the data from the initial load is re-emitted, not
                        // the latest fetched value.
                        getLookalikesWithRetry()
                            .onErrorResumeNext { Single.just(data) }
                    }
                    .startWith(data)
            }
            .distinctUntilChanged()
            .doOnNext { dataSubject.onNext(it) }
            .subscribeOn(Schedulers.io())
            .ignoreElements()

    companion object {
        // Compared by identity in run(), so only this instance counts as empty. A fetched response
        // with an empty list waits for a session change like any other data.
        private val EMPTY_DATA = LookalikeData(listOf())
    }
}
