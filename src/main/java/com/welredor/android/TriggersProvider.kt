/*
 * Declares the callback-based queries on a user's cohorts, activations and triggers, and every
 * call hands back a TriggerAction, which is a Closeable handle. The String-keyed cohorts,
 * cohortActivations and triggerAction are the current forms. The Int-keyed reaction, segment and
 * query methods are deprecated, and their annotations name the replacements.
 */
package com.welredor.android

import androidx.annotation.CheckResult
import com.welredor.android.Method

interface TriggersProvider {

    /**
     * Returns a list of cohortIds in which the user is currently a participant
     */
    fun cohorts(callback: Method<List<String>>): TriggerAction

    /**
     * Returns a list of activations in which the user is currently a participant
     *
     * @param activationType the activation type you wish to query for
     */
    @CheckResult
    fun cohortActivations(activationType: String, callback: Method<List<String>>): TriggerAction

    /**
     * Returns a list of reactions in which the user is currently viewing.
     */
    @Deprecated(
        message = "Deprecated, replace with the cohortsActivations function to get support for all cohort types.",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("cohortActivations(activationType: String, callback: Method<List<String>>)")
    )
    @CheckResult
    fun queryReactions(reaction: String, callback: Method<List<Int>>): TriggerAction

    /**
     * Returns a list of segments in which the user is currently a participant.
     */
    @Deprecated(
        message = "Deprecated, replace with the cohorts function to get support for all cohort types.",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("cohorts(callback: Method<List<String>>)")
    )
    @CheckResult
    fun querySegments(callback: Method<List<Int>>): TriggerAction

    /**
     * Its deprecation message says callbacks registered here are no longer called; the replacement
     * takes a String cohortId and a Boolean callback.
     */
    @CheckResult
    @Deprecated(
        message = "Non-boolean query results are no longer supported, trigger callbacks will no longer be called",
        replaceWith = ReplaceWith("triggerAction(cohortId: String, callback: Method<Boolean>)")
    )
    fun triggerActionMap(queryId: Int, callback: Method<Map<String, Any>>): TriggerAction

    @CheckResult
    @Deprecated(
        message = "Non-boolean results are no longer supported, only callbacks with boolean result types will be called",
        replaceWith = ReplaceWith("triggerAction(cohortId: String, callback: Method<Boolean>)")
    )
    /**
     * T is fixed only by the caller's callback type, and the deprecation message says only Boolean
     * results still reach the callback.
     */
    fun <T> triggerAction(queryId: Int, callback: Method<T>): TriggerAction

    /**
     * The supported trigger form, whose callback receives a Boolean for the cohort named by
     * cohortId.
     */
    fun triggerAction(cohortId: String, callback: Method<Boolean>): TriggerAction
}
