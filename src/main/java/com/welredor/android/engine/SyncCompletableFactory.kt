/*
 * Turns one tuple of engine, third-party data, lookalike data and segments into a single
 * Completable that runs every state-sync handler of a StateSyncManager against that engine. The
 * class is used as a function: invoking it destructures the tuple and wraps the work in
 * Completable.defer, so the handlers are built only when someone subscribes. All handlers are
 * merged through Completables.safeMergeArray and run together. Disposing the returned source
 * closes the engine and then shuts down the manager's engine scheduler, and that disposal is
 * routed onto the same scheduler.
 */
package com.welredor.android.engine

import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.common.Completables
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.cohorts
import io.reactivex.Completable
import io.reactivex.CompletableSource

internal class SyncCompletableFactory(private val manager: StateSyncManager) :
    (TupleEngineTpdLookalikesSegments) -> CompletableSource {

    override fun invoke(args: TupleEngineTpdLookalikesSegments): CompletableSource =
        createSyncCompletable(args)

    private fun createSyncCompletable(
        args: TupleEngineTpdLookalikesSegments
    ): CompletableSource {
        val (engine, tpd, lookalikes, segments) = args

        // Because of the defer, each subscription calls buildSyncCompletable again and gets fresh
        // handler Completables from the manager.
        return Completable.defer {
            buildSyncCompletable(
                manager,
                engine,
                tpd,
                lookalikes,
                segments
            )
        }
            .doOnDispose { disposeEngine(engine, manager) }
            .unsubscribeOn(manager.engineScheduler)
    }

    companion object {
        /**
         * Closes the engine before shutting down its scheduler. This runs only on disposal, not
         * when the merged work completes or fails.
         */
        fun disposeEngine(engine: StateSyncEngine, manager: StateSyncManager) {
            engine.close()
            manager.engineScheduler.shutdown()
        }

        /**
         * The engine is passed for several parameters of one call, as in
         * handleScriptChanges(engine, engine), because it fills each of those roles itself.
         */
        fun buildSyncCompletable(
            manager: StateSyncManager,
            engine: StateSyncEngine,
            tpd: TPD,
            lookalikes: LookalikeData,
            segments: Segments
        ): CompletableSource {

            val handleQueryState: Completable = manager.handleQueryStateChanges(engine)

            val handleScripts: Completable = manager.handleScriptChanges(engine, engine)

            val handleIdentityAndSessionChanges =
                manager.handleIdentityAndSessionChanges(engine, engine)

            val handleSerializeQueryStates =
                manager.serializeQueryStates(engine)

            val handleStateSynchronisation =
                manager.stateSynchroniser.synchronise(engine, engine, engine)

            val handleLegacyStateSynchronisers = manager.legacyStateSynchroniser.synchronise()

            val handleEventProcessor: Completable =
                manager.eventProcessor.process(engine, engine, engine)

            val handleSegmentEventProcessor: Completable =
                manager.segmentEventProcessor.process(QueryStateObservableMapper(engine))

            // Falls back to an empty id and no cohorts when no query state is stored yet
            val handleThirdPartyDataProcessor: Completable =
                manager.thirdPartyDataEventProcessor.process(
                    manager.queryStateRepository.get().toOption().map { (tpd, queryState) ->
                        tpd to queryState.cohorts()
                    }
                        .getOrElse { "" to listOf() },
                    engine
                )

            // Only this handler receives the tpd, lookalikes and segments from the tuple. The
            // third-party-data handler above reads its own pair from the query state repository,
            // and its lambda's tpd is that stored value, not this parameter.
            val handleEngineStateChanges: Completable =
                manager.handleEngineStateChanges(
                    engine = engine,
                    queryStateRepository = engine,
                    thirdPartyData = tpd,
                    lookalikes = lookalikes,
                    segments = segments
                )

            return Completables.safeMergeArray(
                handleQueryState,
                handleScripts,
                handleIdentityAndSessionChanges,
                handleSerializeQueryStates,
                handleStateSynchronisation,
                handleLegacyStateSynchronisers,
                handleEventProcessor,
                handleSegmentEventProcessor,
                handleThirdPartyDataProcessor,
                handleEngineStateChanges
            )
        }
    }
}
