/*
 * Turns a stream of query-engine states into callbacks for a user's cohorts, their reaction
 * activations and single trigger results. Cohort ids come from querySegmentsObservable, which
 * drops repeated lists. queryReactionsObservable combines those ids with the reactions in the SDK
 * configuration. Per-query triggers go through createTriggerDisposable, which follows the latest
 * query map. Each public call subscribes at once and returns a TriggerActionImpl that owns the
 * subscription, so the callback keeps firing until close is called.
 */
package com.welredor.android

import androidx.annotation.Keep
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.config.ConfigProvider
import com.welredor.android.engine.model.cohorts
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.Method
import com.welredor.android.logging.Logger
import com.welredor.queryengine.queries.QueryState
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

@Keep
internal class TriggersProviderImpl(
    private val queryStatesObservable: Observable<QueryStates>,
    private val configProvider: ConfigProvider,
    private val errorReporter: ErrorReporter,
    private val logger: Logger
) : TriggersProvider {

    /**
     * The callback gets the whole cohort list each time it changes. Stream errors go to the error
     * reporter rather than to the callback.
     */
    override fun cohorts(callback: Method<List<String>>): TriggerAction {
        return TriggerActionImpl(
            querySegmentsObservable()
                .subscribeBy(
                    onNext = { callback.invoke(it) },
                    onError = { errorReporter.report("Unhandled error cohorts", it) }
                )
        )
    }

    /**
     * Cohorts for a reaction the configuration does not define arrive as an empty list, because of
     * the `?: emptyList()` fallback. The second distinctUntilChanged stops a change to some other
     * reaction from repeating an unchanged list here.
     */
    override fun cohortActivations(
        activationType: String,
        callback: Method<List<String>>
    ): TriggerAction {
        return TriggerActionImpl(
            queryReactionsObservable(activationType.toOption())
                .map { it[activationType] ?: emptyList() }
                .distinctUntilChanged()
                .subscribeBy(
                    onNext = { callback.invoke(it) },
                    onError = { errorReporter.report("Unhandled error queryReactions", it) }
                )
        )
    }

    override fun triggerAction(
        cohortId: String,
        callback: Method<Boolean>
    ): TriggerAction {
        return TriggerActionImpl(
            createTriggerDisposable(cohortId, callback) {
                // Emits the query's raw result. createTriggerDisposable's distinctUntilChanged
                // then only lets through flips, so a run of true, true, false calls the callback
                // with true and then false.
                Observable.just(it.result.result == true)
            }
        )
    }

    @Deprecated(
        message = "Non-boolean results are no longer supported, only callbacks with boolean result types will be called",
        replaceWith = ReplaceWith("triggerAction(cohortId: String, callback: Method<Boolean>)")
    )
    override fun <T> triggerAction(
        queryId: Int,
        callback: Method<T>
    ): TriggerAction {
        return TriggerActionImpl(
            createTriggerDisposable(queryId.toString(), callback) {
                try {
                    @Suppress("UNCHECKED_CAST")
                    Observable.just(it.result.result as T)
                } catch (e: ClassCastException) {
                    // This error ends the whole trigger subscription. createTriggerDisposable's
                    // onError only logs a warning, so the callback gets no further values after
                    // it.
                    Observable.error<T>(IllegalStateException("Query \"$queryId\"result type does not match"))
                }
            }
        )
    }

    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "Deprecated, replace with the cohortsActivations function to get support for all cohort types.",
        replaceWith = ReplaceWith("cohortActivations(activationType: String, callback: Method<List<String>>)")
    )
    /**
     * Same pipeline as cohortActivations, except that ids are turned into Ints. mapNotNull drops
     * any id that is not numeric, so ["12", "abc"] reaches the callback as [12].
     */
    override fun queryReactions(
        reaction: String,
        callback: Method<List<Int>>
    ): TriggerAction {
        return TriggerActionImpl(
            queryReactionsObservable(reaction.toOption())
                .map { it[reaction] ?: emptyList() }
                .distinctUntilChanged()
                .subscribeBy(
                    onNext = { callback.invoke(it.mapNotNull(String::toIntOrNull)) },
                    onError = { errorReporter.report("Unhandled error queryReactions", it) }
                )
        )
    }

    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "Deprecated, replace with the cohorts function to get support for all cohort types.",
        replaceWith = ReplaceWith("cohorts(callback: Method<List<String>>)")
    )
    /**
     * Cohort ids that cannot be parsed as Int are silently dropped, as in queryReactions.
     */
    override fun querySegments(callback: Method<List<Int>>): TriggerAction {
        return TriggerActionImpl(
            querySegmentsObservable()
                .subscribeBy(
                    onNext = { callback.invoke(it.mapNotNull(String::toIntOrNull)) },
                    onError = { errorReporter.report("Unhandled error querySegments", it) }
                )
        )
    }

    /**
     * combineLatest waits until both cohorts and configuration have emitted once, then re-emits
     * whenever either changes. Each configured segment is passed through toInt().toString() so it
     * compares as a string against the cohort ids. For example, segments [1, 2] and cohorts ["2",
     * "7"] give ["2"].
     */
    internal fun queryReactionsObservable(reaction: Option<String>): Observable<Map<String, List<String>>> =
        Observables.combineLatest(
            querySegmentsObservable(),
            configProvider.configuration
                .map { sdkConfig ->
                    sdkConfig.reactions
                        // with no reaction given, every reaction is kept
                        .filter { entry -> reaction.map { it == entry.key }.getOrElse { true } }
                        .mapValues { it.value.segments }
                }
        ).map { (segments, reactions) ->
            // keep only the reaction's segments the user is currently in
            reactions.mapValues { entry ->
                entry.value.map { it.toInt().toString() }
                    .intersect(segments.toSet()).toList()
            }
        }
            .distinctUntilChanged()

    /**
     * Every call builds its own chain on queryStatesObservable, and repeated identical cohort
     * lists are dropped.
     */
    internal fun querySegmentsObservable(): Observable<List<String>> {
        val distinct = queryStatesObservable.map { it.cohorts() }
            .distinctUntilChanged()
        return distinct
    }

    /**
     * firstMissing is local to this call, so each trigger logs its own missing-query warning. The
     * captured var is mutated from inside the stream.
     */
    private fun <T> createTriggerDisposable(
        id: String,
        callback: Method<T>,
        mapQueryFunction: (QueryState) -> Observable<T>
    ): Disposable {
        // a missing query is only reported once per trigger
        var firstMissing = true
        // switchMap drops the inner stream built for the previous query map whenever new query
        // states arrive. Only the latest state's result can reach the callback.
        return queryStatesObservable
            .map { it.queries }
            .switchMap { queries ->
                val query = queries[id].toOption()

                when (query) {
                    is Some -> mapQueryFunction(query.value)
                    is None -> {
                        if (firstMissing) {
                            logger.w { "Query \"$id\" does not exist. If it does exist at some later point, this trigger will start to get events" }
                            firstMissing = false
                        }

                        // An empty inner stream completes without a value, so the trigger stays
                        // silent. The outer subscription stays alive and picks up the query if a
                        // later state contains it.
                        Observable.empty<T>()
                    }
                }
            }
            .distinctUntilChanged()
            .subscribeBy(
                onNext = { callback.invoke(it) },
                onError = { logger.w(it) { "Error processing query \"$id\"" } }
            )
    }

    @Deprecated(
        message = "Non-boolean query results are no longer supported, trigger callbacks will no longer be called",
        replaceWith = ReplaceWith("triggerAction(cohortId: String, callback: Method<Boolean>)")
    )
    /**
     * Whenever the query exists, the mapper emits an empty map. distinctUntilChanged then lets the
     * callback see that empty map only once, however many states follow.
     */
    override fun triggerActionMap(
        queryId: Int,
        callback: Method<Map<String, Any>>
    ): TriggerAction {
        return TriggerActionImpl(
            createTriggerDisposable(queryId.toString(), callback) {
                Observable.just(emptyMap<String, Any>())
            }
        )
    }

    /**
     * The disposable is nulled on close, so a second close is a no-op and the subscription
     * reference is released.
     */
    class TriggerActionImpl(private var disposable: Disposable?) :
        TriggerAction {
        override fun close() {
            disposable?.dispose()
            disposable = null
        }
    }
}
