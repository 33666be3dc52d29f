/*
 * Suspending hooks that report identity, cohort, ad-targeting and event activity for debugging, so
 * callers must run inside a coroutine.
 */
package com.welredor.android.debug

import java.util.Date

interface DebugActionRecorder {

    /**
     * priority and expiry may be null; insertionResult carries the outcome of inserting the alias.
     */
    suspend fun onIdentification(
        alias: String,
        tag: String,
        priority: Int?,
        expiry: Date?,
        insertionResult: Identification.InsertionResult
    )

    suspend fun onIdentityPublished(
        alias: String,
        tag: String,
        priority: Int?,
        serverResponse: ServerResponse
    )

    suspend fun onAdRequestTargeted(provider: String, cohortsAttached: List<String>)

    suspend fun onCohortsUpdated(currentCohorts: List<String>)

    suspend fun onEventsTracked(events: List<EventTracked>)

    suspend fun onEventsPublished(events: List<EventPublished>)
}
