/*
 * Maps an old and new identity pair to the new identity plus a flag for whether the user changed.
 */
package com.welredor.android.engine

import com.welredor.android.event.UserIdAndSessionId

internal object PairExtractor : (Pair<UserIdAndSessionId, UserIdAndSessionId>) -> Pair<UserIdAndSessionId, Boolean> {
    override fun invoke(input: Pair<UserIdAndSessionId, UserIdAndSessionId>): Pair<UserIdAndSessionId, Boolean> {
        val (old, new) = input
        // Only user ids are compared, so a new session for the same user gives false.
        return new to (new.userId != old.userId)
    }
}
