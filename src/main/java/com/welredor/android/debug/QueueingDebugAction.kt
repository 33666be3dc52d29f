/*
 * Records debug actions in a newest-first in-memory deque and, after each record, pushes a
 * snapshot of the whole deque to a channel that is exposed as a flow. Every recorder method
 * follows the same order: add the action under the deque's lock, copy the deque to a list while
 * still locked, then send that copy after the lock is released, so the suspending send never holds
 * the monitor. Overlay instances use a 500-slot channel and others use the default buffered
 * capacity. Both drop the oldest pending snapshot when full.
 */
package com.welredor.android.debug

import java.util.Date
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * @param isOverlay true if this instance is to be used in overlay
 */
internal class QueueingDebugAction(isOverlay: Boolean, private val currentTime: () -> Long) : DebugActionRecorder, DebugActionProvider {
    /**
     * The deque is the only shared mutable state and is touched only inside synchronized blocks;
     * addFirst keeps the newest action at index 0.
     */
    private val recentEvents = ArrayDeque<DebugAction>(OVERLAY_ACTIONS_SIZE)

    /**
     * DROP_OLDEST means send never suspends, and a slow collector loses only stale snapshots,
     * since each later one already holds every action.
     */
    private val eventChannel =
        if (isOverlay) Channel<List<DebugAction>>(OVERLAY_ACTIONS_SIZE, BufferOverflow.DROP_OLDEST)
        else Channel(onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * A channel-backed flow hands each snapshot to just one collector, so several collectors split
     * the snapshots between them instead of each seeing all of them.
     */
    private val debugActionsFlow = eventChannel.receiveAsFlow()
    override val debugActions: Flow<List<DebugAction>>
        get() = debugActionsFlow

    override suspend fun onIdentification(
        alias: String,
        tag: String,
        priority: Int?,
        expiry: Date?,
        insertionResult: Identification.InsertionResult
    ) {
        // The copy is taken inside the lock so that later addFirst calls cannot change a list that
        // has already been sent.
        val list = synchronized(recentEvents) {
            recentEvents.addFirst(
                Identification(
                    tag,
                    alias,
                    expiry,
                    priority,
                    Date(currentTime()),
                    insertionResult
                )
            )
            recentEvents.toList()
        }
        eventChannel.send(list)
    }

    override suspend fun onIdentityPublished(
        alias: String,
        tag: String,
        priority: Int?,
        serverResponse: ServerResponse
    ) {
        val list = synchronized(recentEvents) {
            recentEvents.addFirst(
                IdentityPublished(
                    tag,
                    alias,
                    priority,
                    Date(currentTime()),
                    serverResponse
                )
            )
            recentEvents.toList()
        }
        eventChannel.send(list)
    }

    /**
     * Each event is sent as its own snapshot, so three events give three sends, and the last of
     * these lists all three with the final event first.
     */
    override suspend fun onEventsPublished(events: List<EventPublished>) {
        events.forEach { e ->
            val list = synchronized(recentEvents) {
                recentEvents.addFirst(e)
                recentEvents.toList()
            }
            eventChannel.send(list)
        }
    }

    override suspend fun onAdRequestTargeted(provider: String, cohortsAttached: List<String>) {
        val list = synchronized(recentEvents) {
            recentEvents.addFirst(AdRequest(provider, cohortsAttached, Date(currentTime())))
            recentEvents.toList()
        }
        eventChannel.send(list)
    }

    override suspend fun onEventsTracked(events: List<EventTracked>) {
        events.forEach { e ->
            val list = synchronized(recentEvents) {
                recentEvents.addFirst(e)
                recentEvents.toList()
            }
            eventChannel.send(list)
        }
    }

    override suspend fun onCohortsUpdated(currentCohorts: List<String>) {
        val list = synchronized(recentEvents) {
            recentEvents.addFirst(CohortUpdate(currentCohorts, Date(currentTime())))
            recentEvents.toList()
        }
        eventChannel.send(list)
    }

    companion object {
        private const val OVERLAY_ACTIONS_SIZE = 500
        private val TAG = QueueingDebugAction::class.java.simpleName
    }
}
