package com.torsano.interaction

import com.torsano.activity.ActivityItem
import com.torsano.domain.entities.InteractionSession

/** Keeps the current session and the activity items not yet sent; flush drops the pending ones. */
class InteractionServiceImpl : InteractionService {
    class SessionHolder {
        @Volatile
        var session: InteractionSession = InteractionSession.EMPTY
    }

    val sessionHolder = SessionHolder()
    private val pending = mutableListOf<ActivityItem>()

    fun record(item: ActivityItem) = synchronized(pending) { pending.add(item) }

    fun pendingItems(): List<ActivityItem> = synchronized(pending) { pending.toList() }

    fun flush() = synchronized(pending) { pending.clear() }
}
