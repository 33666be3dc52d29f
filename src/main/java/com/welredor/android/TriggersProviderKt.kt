/*
 * Adapts plain Kotlin function types to the Method-based TriggersProvider API. Method builds a
 * Method from a lambda. Each extension wraps its lambda callback in another lambda, which passes
 * every value through a private inline helper and then returns the provider's TriggerAction
 * unchanged.
 */
@file:JvmName("TriggersProviderKt")

package com.welredor.android

import androidx.annotation.CheckResult
import com.welredor.android.Method

/** Construct a [Method] from a function */
inline fun <T> Method(crossinline method: (T) -> Unit): Method<T> =
    object : Method<T> {
        // Each call of Method yields a new anonymous object. crossinline is needed because method
        // runs inside that object rather than in the inline caller's body, and it forbids
        // non-local returns from the lambda.
        override fun invoke(value: T) {
            method(value)
        }
    }

/**
 * Only forwards value to callback; because it is inline, its body is copied into the wrapping
 * lambda, so it adds no extra call at runtime.
 */
private inline fun invokeReactionsCallback(callback: (List<Int>) -> Unit, value: List<Int>) {
    callback(value)
}

/**
 * Returns a list of reactions in which the user is currently viewing.
 */
@Deprecated(
    message = "Deprecated, replace with the cohortsActivations function to get support for all cohort types.",
    level = DeprecationLevel.WARNING,
    replaceWith = ReplaceWith("cohortActivations(activationType: String, callback: Method<List<String>>)")
)
fun TriggersProvider.queryReactions(reaction: String, callback: (List<Int>) -> Unit): TriggerAction =
    queryReactions(reaction) { value -> invokeReactionsCallback(callback, value) }

private inline fun invokeSegmentsCallback(callback: (List<Int>) -> Unit, value: List<Int>) {
    callback(value)
}

/**
 * Returns a list of segments in which the user is currently a participant.
 */
@Deprecated(
    message = "Deprecated, replace with the cohorts function to get support for all cohort types.",
    level = DeprecationLevel.WARNING,
    replaceWith = ReplaceWith("cohorts(callback: Method<List<String>>)")
)
fun TriggersProvider.querySegments(callback: (List<Int>) -> Unit): TriggerAction =
    querySegments { value -> invokeSegmentsCallback(callback, value) }

private inline fun <T> invokeTriggerCallback(callback: (T) -> Unit, value: T) {
    callback(value)
}

/**
 * Trigger non-boolean query results.
 */
@Deprecated(
    message = "Non-boolean results are no longer supported, only callbacks with boolean result types will be called",
    replaceWith = ReplaceWith("triggerAction(cohortId: String, callback: Method<Boolean>)")
)
/**
 * The type argument is given explicitly as triggerAction<T> so the provider call uses the same T
 * as the callback.
 */
@CheckResult
fun <T> TriggersProvider.triggerAction(queryId: Int, callback: (T) -> Unit): TriggerAction =
    triggerAction<T>(queryId) { value -> invokeTriggerCallback(callback, value) }

private inline fun invokeMapCallback(callback: (Map<String, Any>) -> Unit, value: Map<String, Any>) {
    callback(value)
}

/**
 * Trigger non-boolean query results.
 */
@Deprecated(
    message = "Non-boolean query results are no longer supported, callbacks will no longer be called",
    replaceWith = ReplaceWith("triggerAction(cohortId: String, callback: Method<Boolean>)")
)
/**
 * Same shape as the other adapters: each result map is passed unchanged to callback.
 */
fun TriggersProvider.triggerActionMap(queryId: Int, callback: (Map<String, Any>) -> Unit): TriggerAction =
    triggerActionMap(queryId) { value -> invokeMapCallback(callback, value) }
