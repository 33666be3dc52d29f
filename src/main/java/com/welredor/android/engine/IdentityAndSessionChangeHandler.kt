/*
 * Applies an identity update to the engine. For a new user it resets segment processing and the
 * engine's user state. It times that reset and records memory and initialisation metrics. For the
 * same user it only moves the engine to the new session.
 */
package com.welredor.android.engine

import arrow.core.Tuple5
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.event.UserIdAndSessionId
import com.welredor.android.metrics.Metric

internal class IdentityAndSessionChangeHandler(
    private val manager: StateSyncManager,
    private val tracker: StateSyncEngineStateTracker,
) : (Tuple5<UserIdAndSessionId, Boolean, Map<String, List<String>>, LookalikeData, Boolean>) -> Unit {
    override fun invoke(
        input: Tuple5<UserIdAndSessionId, Boolean, Map<String, List<String>>, LookalikeData, Boolean>,
    ) {
        val (userIdAndSessionId, isNewUser, thirdPartyData, lookalikes, isOnline) = input

        if (isNewUser) {
            manager.logger.d { "StateSyncManager - update user" }
            // The processor gets the new user id with an empty event sequence, so no events are
            // processed in this call.
            manager.segmentEventProcessor.processEvents(
                userIdAndSessionId.userId,
                emptySequence(),
            )

            // The updateUser call is timed, and the elapsed value is reported as an
            // initialisation-time metric.
            manager.metricTracker.trackTime(
                {
                    // A new user starts with no integration segments and with the external query
                    // state set to an empty JSON object.
                    tracker.updateUser(
                        userId = userIdAndSessionId.userId,
                        sessionId = userIdAndSessionId.sessionId,
                        externalQueryState = "{}",
                        thirdParty = thirdPartyData,
                        segments = emptySet(),
                        lookalike = lookalikes,
                    )
                },
                { Metric.initialisationTime(it) },
            )

            manager.metricTracker.trackMemory()
            // The fifth tuple element, isOnline, tags the initialisation metric.
            manager.metricTracker.trackMetric(Metric.initialisation(isOnline))
        } else {
            manager.logger.d { "StateSyncManager - update session" }
            // Only the ids are passed; third-party data, lookalikes and online status are not used
            // on a session change.
            tracker.updateSession(
                userId = userIdAndSessionId.userId,
                sessionId = userIdAndSessionId.sessionId,
            )
        }
    }
}
