/*
 * Sends each user's legacy state to the query-state API: first any pair already in the repository,
 * then every pair posted afterwards. postLegacyState stores the pair under a lock on the
 * repository and emits it on a subject. synchronise replays the stored pair, then follows the
 * subject, attaching the device id to each pair before posting it. A successful post clears the
 * stored pair; failures are logged and swallowed so the stream keeps running.
 */
package com.welredor.android.state

import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.engine.DeviceIdProvider
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.android.state.api.QueryStateApi
import com.welredor.android.state.api.model.StateBody
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

internal class LegacyStateSynchroniserImpl(
    private val migratedLegacyStateRepository: NamedRepositoryAdapter<Pair<String, String>>,
    private val deviceIdProvider: DeviceIdProvider,
    private val api: QueryStateApi,
    private val networkErrorHandler: NetworkErrorHandler
) : LegacyStateSynchroniser {

    /**
     * The subject does not buffer, so pairs posted while nothing is subscribed reach the API only
     * through the stored copy.
     */
    private val stateSubject = PublishSubject.create<Pair<String, String>>()

    /**
     * The subject is subscribed only after the stored pair's Maybe ends, and is never completed
     * here, so the returned Completable runs until it is disposed.
     */
    override fun synchronise(): Completable {
        return getLegacyStateMaybe()
            .toObservable()
            .concatWith(stateSubject)
            .subscribeOn(Schedulers.io())
            .map { (userId, legacyState) ->
                Triple(userId, legacyState, deviceIdProvider.deviceId.value)
            }
            .flatMapCompletable { (userId, state, deviceId) ->
                postLegacyStateToApi(deviceId, userId, state)
                    .compose(networkErrorHandler.logErrorCompletable(true) { "Error posting legacy state" })
                    .doOnComplete {
                        // Clear the stored legacy state only if it still belongs to the synchronised user
                        synchronized(migratedLegacyStateRepository) {
                            if (migratedLegacyStateRepository.get()?.first == userId) {
                                migratedLegacyStateRepository.store(null)
                            }
                        }
                    }
                    .onErrorComplete()
            }
    }

    /**
     * Storing before emitting keeps the pair for the next synchronise call if the post fails or
     * nobody is subscribed. If user "a" is posted and then "b" before a's post finishes, a's
     * completion finds "b" stored and leaves it.
     */
    override fun postLegacyState(userId: String, legacyState: String) {
        val newState = userId to legacyState
        synchronized(migratedLegacyStateRepository) {
            migratedLegacyStateRepository.store(newState)
        }
        stateSubject.onNext(newState)
    }

    /**
     * The repository is read when synchronise is called, not at subscription, and the result is
     * empty when nothing is stored.
     */
    private fun getLegacyStateMaybe() =
        migratedLegacyStateRepository.get()?.let {
            Maybe.just(it)
        } ?: Maybe.empty()

    /**
     * Only success or failure matters; ignoreElement drops the response body.
     */
    private fun postLegacyStateToApi(deviceId: String, userId: String, legacyState: String): Completable =
        api.synchroniseLegacyState(StateBody(userId, deviceId, legacyState, 0L), false).ignoreElement()
}
