/*
 * Fetches third-party data for an alias map once on subscription, and again each time the session
 * id changes. When a request fails, it falls back to the persisted copy. A successful response is
 * stored together with its aliases, and the cached copy is used only when its stored aliases equal
 * the requested ones. All work is subscribed on the io scheduler.
 */
package com.welredor.android.thirdparty

import com.welredor.android.thirdparty.ThirdPartyDataProvider.Source
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.event.SessionIdProvider
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.android.thirdparty.api.ThirdPartyDataApi
import com.welredor.android.thirdparty.api.model.ThirdPartyDataBody
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class ThirdPartyDataProviderImpl(
    private val api: ThirdPartyDataApi,
    private val sessionIdProvider: SessionIdProvider,
    private val repository: NamedRepositoryAdapter<Pair<Map<String, String>, Map<String, List<String>>>>,
    private val networkErrorHandler: NetworkErrorHandler
) : ThirdPartyDataProvider {
    override fun thirdPartyData(aliases: Map<String, String>): Observable<Pair<Map<String, List<String>>, Source>> =
        Single.defer {
            getFromNetwork(aliases)
        }
            .toObservable()
            .concatWith(
                Single.timer(DELAY_SESSION_ROTATION_SUBSCRIPTION_IN_MS, TimeUnit.MILLISECONDS)
                    .flatMapObservable {
                        // skip(1) drops the current session id, so only later rotations trigger a
                        // refetch.
                        val sessionChanged = sessionIdProvider.sessionIdObservable().skip(1)

                        // switchMapSingle abandons an in-flight refetch when the session rotates
                        // again.
                        sessionChanged.switchMapSingle {
                            getFromNetworkWithRetry(aliases)
                        }
                    }
            )
            .subscribeOn(Schedulers.io())

    private fun getFromNetwork(aliases: Map<String, String>) =
        getDataAndPersist(aliases)
            .onErrorResumeNext {
               getFromCache(aliases)
            }

    /**
     * Unlike the first fetch, session-triggered fetches retry through the network error handler
     * before falling back to the cache.
     */
    private fun getFromNetworkWithRetry(aliases: Map<String, String>) =
        getDataAndPersist(aliases)
            .compose(networkErrorHandler.retryWhenConnected())
            .onErrorResumeNext {
                getFromCache(aliases)
            }

    /**
     * An empty alias map skips the network and yields an empty map marked CACHE, so the processor
     * does not track it.
     */
    private fun getDataAndPersist(aliases: Map<String, String>) =
        if (aliases.isEmpty()) Single.just<Pair<Map<String, List<String>>, Source>>(
            mapOf<String, List<String>>() to ThirdPartyDataProvider.Source.CACHE
        )
        else
            Single.defer { api.getData(ThirdPartyDataBody(aliases)) }
                .doOnSuccess {
                    repository.store(aliases to it)
                }
                .map { it to ThirdPartyDataProvider.Source.API }

    private fun getFromCache(aliases: Map<String, String>) =
        Single
            .fromCallable {
                // A stored entry for different aliases, or no entry at all, yields an empty map
                // rather than an error.
                repository.get()?.takeIf {
                    it.first == aliases
                }?.second.orEmpty()
            }
            .map { it to ThirdPartyDataProvider.Source.CACHE }

    companion object {
        const val KEY_THIRD_PARTY_DATA = "thirdPartyData"

        const val DELAY_SESSION_ROTATION_SUBSCRIPTION_IN_MS = 100L
    }
}
