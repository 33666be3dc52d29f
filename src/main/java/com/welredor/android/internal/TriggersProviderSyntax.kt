/*
 * Exposes the trigger API as an anonymous TriggersProvider built on the metric, function-queue and
 * activity-tracker syntaxes that this interface mixes in. Each call first goes through
 * trackApiCall under its own ApiFunction label, then createTriggerAction wraps it in a
 * TrackedTriggerAction. This code never calls triggersProviderImpl itself; it only hands
 * TrackedTriggerAction a lambda that reaches it through RunningDependencies, and the caller gets
 * that TriggerAction back.
 */
package com.welredor.android.internal

import com.welredor.android.Method
import com.welredor.android.TriggerAction
import com.welredor.android.TriggersProvider
import com.welredor.android.metrics.ApiFunction

internal interface TriggersProviderSyntax :
    MetricTrackerSyntax,
    FunctionQueueSyntax,
    ActivityTrackerSyntax {

    /**
     * A new provider object is built on every call, and it holds no fields of its own; all its
     * state lives behind the inherited trackers and queue.
     */
    fun triggersProvider(): TriggersProvider =
        object : TriggersProvider {
            // The activation type string is passed through unchanged, so validating it is left to
            // the implementation.
            override fun cohortActivations(activationType: String, callback: Method<List<String>>): TriggerAction =
                trackApiCall(ApiFunction.COHORT_ACTIVATIONS) {
                    createTriggerAction {
                        it.triggersProviderImpl.cohortActivations(activationType, callback)
                    }
                }

            override fun cohorts(callback: Method<List<String>>): TriggerAction =
                trackApiCall(ApiFunction.COHORTS) {
                    createTriggerAction { it.triggersProviderImpl.cohorts(callback) }
                }

            @Deprecated(
                "Deprecated, replace with the cohortsActivations function to get support for all cohort types.",
                ReplaceWith("cohortActivations(activationType: String, callback: Method<List<String>>)"),
                DeprecationLevel.WARNING
            )
            // The deprecated query methods still run through metrics and the queue, and each is
            // recorded under its own ApiFunction label.
            override fun queryReactions(reaction: String, callback: Method<List<Int>>): TriggerAction =
                trackApiCall(ApiFunction.QUERY_REACTIONS) {
                    createTriggerAction { it.triggersProviderImpl.queryReactions(reaction, callback) }
                }

            @Deprecated(
                "Deprecated, replace with the cohorts function to get support for all cohort types.",
                ReplaceWith("cohorts(callback: Method<List<String>>)"),
                DeprecationLevel.WARNING
            )
            override fun querySegments(callback: Method<List<Int>>): TriggerAction =
                trackApiCall(ApiFunction.QUERY_SEGMENTS) {
                    createTriggerAction { it.triggersProviderImpl.querySegments(callback) }
                }

            override fun triggerAction(cohortId: String, callback: Method<Boolean>): TriggerAction =
                trackApiCall(ApiFunction.TRIGGER_ACTION) {
                    createTriggerAction { it.triggersProviderImpl.triggerAction(cohortId, callback) }
                }

            @Deprecated(
                "Non-boolean query results are no longer supported, trigger callbacks will no longer be called",
                ReplaceWith("triggerAction(cohortId: String, callback: Method<Boolean>)")
            )
            // Metrics for this call are kept apart from triggerAction by using the
            // TRIGGER_ACTION_MAP label.
            override fun triggerActionMap(queryId: Int, callback: Method<Map<String, Any>>): TriggerAction =
                trackApiCall(ApiFunction.TRIGGER_ACTION_MAP) {
                    createTriggerAction {
                        it.triggersProviderImpl.triggerActionMap(queryId, callback)
                    }
                }

            @Deprecated(
                "Non-boolean results are no longer supported, only callbacks with boolean result types will be called",
                ReplaceWith("triggerAction(cohortId: String, callback: Method<Boolean>)")
            )
            // This generic overload reports under TRIGGER_ACTION, the same label as the
            // String-keyed version, so metrics for the two overloads are merged.
            override fun <T> triggerAction(queryId: Int, callback: Method<T>): TriggerAction =
                trackApiCall(ApiFunction.TRIGGER_ACTION) {
                    createTriggerAction { it.triggersProviderImpl.triggerAction(queryId, callback) }
                }
        }

    // Wraps a call on the running dependencies in a trigger action tied to the trackers and the function queue.
    private fun createTriggerAction(function: (RunningDependencies) -> TriggerAction): TriggerAction =
        TrackedTriggerAction(metricTracker, activityTracker, functionQueue, function)
}
