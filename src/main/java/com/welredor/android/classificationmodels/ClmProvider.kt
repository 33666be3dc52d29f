/*
 * Keeps the user's classification-model segmentation: whenever the user or the user's cohorts
 * change (debounced by the configuration's classification-model debounce), it sends them to the
 * segmentation endpoint (retried once connected) and publishes the answer: its cohorts, and its
 * gam and xandrSsp activations. Until the first answer, and after a failed call, the lists stay as
 * they were (empty at first).
 */
package com.welredor.android.classificationmodels

import com.welredor.android.classificationmodels.api.ClmSegmentationApi
import com.welredor.android.classificationmodels.api.model.ClmSegmentationResponse
import com.welredor.android.config.ConfigProvider
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class ClmProvider(
    userIdObservable: Observable<String>,
    configProvider: ConfigProvider,
    private val api: ClmSegmentationApi,
    queryStatesObservable: Observable<QueryStates>,
    private val networkErrorHandler: NetworkErrorHandler,
    private val scope: CoroutineScope,
) : ClmCohortsProvider, ClmActivationsProvider {

    private val segmentation = BehaviorSubject.createDefault(ClmSegmentationResponse(emptyList(), emptyList(), emptyList()))

    @Volatile
    private var requestJob: Job? = null

    init {
        configProvider.configuration.firstElement()
            .flatMapObservable { config ->
                Observables.combineLatest(userIdObservable, queryStatesObservable.map { it.segments().sorted() })
                    .distinctUntilChanged()
                    .debounce(config.classificationModels.debounceMs, TimeUnit.MILLISECONDS)
            }
            .subscribe({ (userId, cohorts) -> request(userId, cohorts) }, { })
    }

    private fun request(userId: String, cohorts: List<String>) {
        requestJob?.cancel()
        requestJob = scope.launch {
            runCatching {
                networkErrorHandler.retryWhenConnected {
                    api.segmentation(mapOf("user_id" to userId, "cohorts" to cohorts))
                }
            }.onSuccess { if (isActive) segmentation.onNext(it) }
        }
    }

    override fun cohorts(): Observable<List<String>> = segmentation.map { it.cohorts }.distinctUntilChanged()

    override fun activations(): Observable<Map<String, List<String>>> =
        segmentation.map { mapOf("gam" to it.gam, "xandrSsp" to it.xandrSsp) }.distinctUntilChanged()
}
