/*
 * Runs the engine start sequence once, using inputs captured at construction. It creates the
 * engine from the script, seeds its event cache and restores stored query state. It then reads the
 * latest integration segments and starts the engine for the user and session. The calls run in a
 * fixed order, with create first and start last.
 */
package com.welredor.android.engine

import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.event.UserIdAndSessionId
import com.welredor.queryengine.queries.QueryStates

internal class StartEngineAction(
    private val tracker: StateSyncEngineStateTracker,
    private val script: String,
    private val events: List<Event>,
    private val manager: StateSyncManager,
    private val userIdAndSessionId: UserIdAndSessionId,
    private val thirdPartyData: Map<String, List<String>>,
    private val lookalikeData: LookalikeData,
) : () -> Unit {
    override fun invoke() {
        tracker.create(script)
        tracker.setEventsCache(events)

        // Stored state is only reused when it belongs to the current user
        val queryStates = manager.queryStateRepository.get()
            .toOption()
            .filter { (userId, _) -> userIdAndSessionId.userId == userId }
            .map { (_, state) -> state }
            .getOrElse { QueryStates.create(emptyMap()) }

        // If the stored state is missing or belongs to another user, the engine gets empty query
        // states built from an empty map.
        tracker.updateInternalState(queryStates)

        // blockingFirst holds the calling thread until the segment state observable emits. The
        // same user-id check applies, and a mismatch or missing state falls back to an empty
        // segment set.
        val externalState = manager.segmentEventProcessor.segmentStateObservable()
            .blockingFirst()
            .toOption()
            .filter { (userId, _) -> userIdAndSessionId.userId == userId }
            .map { (_, state) -> state }
            .getOrElse { emptySet() }

        // The external state map is the manager's stored external state for this user id.
        tracker.start(
            userId = userIdAndSessionId.userId,
            sessionId = userIdAndSessionId.sessionId,
            thirdParty = thirdPartyData,
            segments = externalState,
            lookalike = lookalikeData,
            externalStateMap = manager.getExternalState(userIdAndSessionId.userId),
        )
    }
}
