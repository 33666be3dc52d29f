/*
 * Accepts every debug-recording call and keeps nothing. It exposes a flow that completes without
 * emitting, so consumers never see any actions.
 */
package com.welredor.android.debug

import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

public class NoOpDebugAction : DebugActionRecorder, DebugActionProvider {

    /**
     * Each recorder method returns Unit at once and stores nothing, so later reads of
     * getDebugActions stay empty.
     */
    override suspend fun onEventsTracked(events: List<EventTracked>) : Unit = Unit

    override suspend fun onEventsPublished(events: List<EventPublished>): Unit = Unit

    override suspend fun onIdentification(
        alias: String,
        tag: String,
        priority: Int?,
        expiry: Date?,
        insertionResult: Identification.InsertionResult,
    ): Unit = Unit

    override suspend fun onIdentityPublished(
        alias: String,
        tag: String,
        priority: Int?,
        serverResponse: ServerResponse,
    ): Unit = Unit

    override suspend fun onAdRequestTargeted(provider: String, cohortsAttached: List<String>): Unit = Unit

    override suspend fun onCohortsUpdated(currentCohorts: List<String>) = Unit

    /**
     * Created once per instance, so every getDebugActions call returns the same flow, and its
     * collectors finish with no lists.
     */
    private val emptyDebugActions: Flow<List<DebugAction>> = emptyFlow()

    override val debugActions: Flow<List<DebugAction>> = emptyDebugActions
}
