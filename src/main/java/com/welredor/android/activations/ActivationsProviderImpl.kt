/*
 * Cohorts are the engine's cohorts followed by the classification models' ones. Activations are,
 * per reaction configured in the SDK configuration, the reaction's segments the user is in, joined
 * with the classification models' activations of the same type.
 */
package com.welredor.android.activations

import com.welredor.android.classificationmodels.ClmActivationsProvider
import com.welredor.android.classificationmodels.ClmCohortsProvider
import com.welredor.android.config.ConfigProvider
import com.welredor.android.engine.model.cohorts
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

internal class ActivationsProviderImpl(
    private val configProvider: ConfigProvider,
    private val clmCohortsProvider: ClmCohortsProvider,
    private val clmActivationsProvider: ClmActivationsProvider,
    private val queryStatesObservable: Observable<QueryStates>,
) : ActivationsProvider {

    private val engineCohorts = queryStatesObservable.map { it.cohorts() }.distinctUntilChanged()

    override fun cohorts(): Observable<List<String>> =
        Observables.combineLatest(engineCohorts, clmCohortsProvider.cohorts()) { engine, clm -> (engine + clm).distinct() }
            .distinctUntilChanged()

    override fun activations(): Observable<Map<String, List<String>>> =
        Observables.combineLatest(engineCohorts, configProvider.configuration, clmActivationsProvider.activations()) { cohorts, config, clm ->
            val reactions = config.reactions.mapValues { (_, reaction) ->
                reaction.segments.map { it.toString() }.filter { it in cohorts }
            }
            (reactions.keys + clm.keys).associateWith { type ->
                ((reactions[type] ?: emptyList()) + (clm[type] ?: emptyList())).distinct()
            }
        }.distinctUntilChanged()
}
