/*
 * Loads a user's processed events from the event DAO and converts each stored row to an Event. The
 * list is then paired with the identity it was loaded for.
 */
package com.welredor.android.engine

import com.welredor.android.event.UserIdAndSessionId
import com.welredor.android.engine.model.Event
import com.welredor.android.event.db.model.mapToEvent
import io.reactivex.SingleSource

internal class UserEventsLoader(
    private val manager: StateSyncManager,
) : (UserIdAndSessionId) -> SingleSource<Pair<UserIdAndSessionId, List<Event>>> {
    override fun invoke(event: UserIdAndSessionId): SingleSource<Pair<UserIdAndSessionId, List<Event>>> =
        processedEventsForUser(event)

    /**
     * The result is an identity-and-events pair, the same shape Tuple6Zipper takes as its first
     * argument.
     */
    private fun processedEventsForUser(userIdAndSessionId: UserIdAndSessionId) =
        manager.eventDao.processedEventsForUser(userIdAndSessionId.userId)
            .map { list ->
                list.map { it.mapToEvent() }
            }.map { userIdAndSessionId to it }
}
