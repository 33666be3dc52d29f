/*
 * Unpacks a nested triple and passes its parts to the tracker in a single updateData call.
 */
package com.welredor.android.engine

import com.welredor.android.engine.model.LookalikeData

internal class EngineStateUpdater(
    private val tracker: StateSyncEngineStateTracker,
) : (Triple<Map<String, List<String>>, LookalikeData, Pair<String, Set<String>>>) -> Unit {
    override fun invoke(triple: Triple<Map<String, List<String>>, LookalikeData, Pair<String, Set<String>>>) {
        val (thirdPartyData, lookalike, pair) = triple
        val (userId, integrationSegments) = pair

        // The argument order differs from the triple's: the user id comes first and the
        // integration segments last.
        tracker.updateData(
            userId,
            thirdPartyData,
            lookalike,
            integrationSegments,
        )
    }
}
