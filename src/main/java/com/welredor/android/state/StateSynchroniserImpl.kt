/*
 * Keeps the query states held on the device in sync with the state API for the current user.
 * Query-state updates are combined with configuration, debounced and paired with the last state
 * sent for that user. Each debounced update becomes a delta, which is posted to the API when it is
 * non-empty or forced. The result is persisted and any external state returned is applied to the
 * engine. The engine is only touched on the engine scheduler's dispatcher, while repository and
 * network work runs on the injected dispatcher.
 */
package com.welredor.android.state

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse
import arrow.core.none
import arrow.core.toOption
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.engine.DeviceIdProvider
import com.welredor.android.engine.EngineScheduler
import com.welredor.android.engine.StateSyncEngineStateTracker
import com.welredor.android.engine.StateSyncQueryStateProvider
import com.welredor.android.metrics.Metric
import com.welredor.android.metrics.MetricTracker
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.android.state.api.QueryStateApi
import com.welredor.android.state.api.model.StateBody
import com.welredor.android.state.api.model.StateResponse
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.withContext

internal class StateSynchroniserImpl(
    private val lastSentStateRepository: NamedRepositoryAdapter<PersistedState>,
    private val externalStateRepository: NamedRepositoryAdapter<Pair<String, String>>,
    private val deviceIdProvider: DeviceIdProvider,
    private val configProvider: ConfigProvider,
    private val api: QueryStateApi,
    private val networkErrorHandler: NetworkErrorHandler,
    private val metricTracker: MetricTracker,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val currentTimeFunction: () -> Long
) : StateSynchroniser {

    /**
     * Emits each debounced update as the new query states, the stored state to diff against and
     * whether the user id differs from the previous emission.
     */
    private fun getQueryStateUpdateLastSentStateAndIsNewUserId(
        queryStateProvider: StateSyncQueryStateProvider
    ): Flow<Triple<QueryStates, PersistedState, Boolean>> {
        // Created anew on each call, so each synchronise subscription compares user ids
        // independently.
        var previousUserId: String? = null

        return queryStateProvider.queryStatesObservable
            .asFlow()
            .combine(configProvider.configurationFlow) { userIdAndQueryStates, config ->
                userIdAndQueryStates to config.stateSyncDebounceInSeconds
            }
            .map { (userIdAndQueryStates, debounce) ->
                val userId = userIdAndQueryStates.first
                // On the first emission previousUserId is null, so any non-null user id counts as
                // changed.
                val hasUserIdChanged = userId != previousUserId

                previousUserId = userId

                // A changed user id is synchronised without waiting for the debounce
                Triple(userIdAndQueryStates, hasUserIdChanged, if (hasUserIdChanged) 0L else debounce)
            }
            .debounce { (_, _, timeInSeconds) -> TimeUnit.SECONDS.toMillis((timeInSeconds as Number).toLong()) }
            .map { (queryState, hasUserIdChanged, _) ->
                val (userId, updatedQueryStates) = queryState
                // A stored state is reused only for the same user. Otherwise the delta is taken
                // against an empty state at offset 0.
                val lastSentState = lastSentStateRepository.get()
                    .toOption()
                    .filter { it.userId == userId }
                    .getOrElse { PersistedState(userId, 0L, QueryStates.create(mapOf())) }

                Triple(updatedQueryStates, lastSentState, hasUserIdChanged)
            }
    }

    /**
     * Persists the updated query states in both cases. The offset is kept when nothing was sent,
     * and replaced by the server's offset when a response arrived.
     */
    private suspend fun persistAndSendState(
        stateResponseOption: Option<StateResponse>,
        lastSentState: PersistedState,
        updatedQueryStates: QueryStates,
        stateSyncEngineStateTracker: StateSyncEngineStateTracker,
        engineScheduler: EngineScheduler
    ) {
        when (stateResponseOption) {
            is None -> lastSentStateRepository.store(
                PersistedState(
                    lastSentState.userId,
                    lastSentState.offset,
                    updatedQueryStates
                )
            )
            is Some -> {
                val stateResponse = stateResponseOption.value

                lastSentStateRepository.store(
                    PersistedState(
                        lastSentState.userId,
                        stateResponse.stateOffset,
                        updatedQueryStates
                    )
                )

                // The engine tracker is only called on the engine scheduler's dispatcher, matching
                // how the delta is calculated in synchronise.
                val newState = withContext(engineScheduler.engineScheduler().asCoroutineDispatcher()) {
                    metricTracker.trackTime({ stateSyncEngineStateTracker.updateExternalState(stateResponse.state) }, Metric::updateExternal)
                }
                // The external state returned by the engine is stored alongside the user id it
                // belongs to.
                externalStateRepository.store(lastSentState.userId to newState)
            }
        }
    }

    /**
     * Returns at most one pair: the API response, or none when nothing was sent, together with the
     * fetch time to carry forward.
     */
    private fun sendStateDeltaToApi(
        delta: String,
        lastSentState: PersistedState,
        fetchUnseenEventsWaitInSeconds: Int,
        latestFetchUnseenEventTime: Long,
        force: Boolean
    ): Flow<Pair<Option<StateResponse>, Long>> {
        val currentTime = currentTimeFunction.invoke()

        // The old time is kept until the wait has passed. With a wait of 60 s and a last time of
        // 1000 ms, a current time of 30000 keeps 1000, while 70000 replaces it with 70000.
        val updatedFetchTime =
            if (fetchUnseenEventsWaitInSeconds * 1000L + latestFetchUnseenEventTime > currentTime) {
                latestFetchUnseenEventTime
            } else {
                currentTime
            }

        // An empty JSON delta is skipped unless forced, which synchronise does when the user id
        // has changed.
        return if (force || delta != "{}") {
            flow {
                emit(networkErrorHandler.retryWhenConnected {
                    api.synchroniseState(
                        StateBody(
                            lastSentState.userId,
                            deviceIdProvider.deviceId.value,
                            delta,
                            lastSentState.offset
                        ),
                        force
                    )
                })
            }
        } else {
            // none leads persistAndSendState to store the new query states without touching the
            // offset or external state.
            flowOf(none())
        }.map { it to updatedFetchTime }.flowOn(coroutineDispatcher)
    }

    /**
     * latestFetchUnseenEventTime lives for one subscription and carries the fetch time from each
     * sync into the next.
     */
    override fun synchronise(
        stateSyncEngineStateTracker: StateSyncEngineStateTracker,
        queryStateProvider: StateSyncQueryStateProvider,
        engineScheduler: EngineScheduler
    ): Completable {
        var latestFetchUnseenEventTime = 0L

        return with(networkErrorHandler) {
            // transformLatest cancels an in-progress sync as soon as a newer debounced update
            // arrives.
            getQueryStateUpdateLastSentStateAndIsNewUserId(queryStateProvider)
                .transformLatest { (updatedQueryStates, lastSentState, hasUserIdChanged) ->
                    val stateDeltaFlow = flow {
                        // The delta is calculated against lastSentState.state on the engine
                        // scheduler's dispatcher and timed as the calculateDelta metric.
                        emit(
                            metricTracker.trackTime(
                                { stateSyncEngineStateTracker.calculateDelta(updatedQueryStates, lastSentState.state) },
                                Metric::calculateDelta
                            )
                        )
                    }.flowOn(engineScheduler.engineScheduler().asCoroutineDispatcher())

                    // The delta flow emits once, but every configuration emission pairs it again
                    // and starts another send of the same delta.
                    stateDeltaFlow
                        .combine(configProvider.configurationFlow) { stateDelta, config ->
                            stateDelta to config.stateSyncFetchUnseenWaitInSeconds
                        }
                        .flatMapMerge { stateDeltaAndFetchUnseenWait ->
                            val (stateDelta, fetchUnseenEventsWaitInSeconds) = stateDeltaAndFetchUnseenWait
                            sendStateDeltaToApi(
                                stateDelta,
                                lastSentState,
                                fetchUnseenEventsWaitInSeconds,
                                latestFetchUnseenEventTime,
                                hasUserIdChanged
                            )
                        }.map { (stateResponseOption, updatedFetchTime) ->
                            latestFetchUnseenEventTime = updatedFetchTime
                            // Runs after latestFetchUnseenEventTime is updated, so the next
                            // sendStateDeltaToApi call sees the new value even if persisting
                            // fails.
                            persistAndSendState(
                                stateResponseOption,
                                lastSentState,
                                updatedQueryStates,
                                stateSyncEngineStateTracker,
                                engineScheduler
                            )
                        }
                        .flowOn(coroutineDispatcher)
                        .catchAndLogError(reportClientErrors = true) { "Error synchronising state" }
                        .let { emitAll(it) }
                }.asObservable(coroutineDispatcher)
                .ignoreElements()
                .onErrorComplete()
        }
    }
}
