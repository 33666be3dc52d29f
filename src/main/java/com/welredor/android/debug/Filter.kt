/*
 * Pairs each filter choice and its display label with a predicate that picks which debug actions
 * that filter keeps.
 */
package com.welredor.android.debug

public enum class Filter(public val text: String) {
    ALL("All"),
    EVENTS("Events"),
    IDENTITY("Identities"),
    TARGETING("Impressions"),
    COHORTS("Cohorts");

    /**
     * A new lambda is built on each read. ALL accepts every action, EVENTS and IDENTITY each
     * accept two action types, and the others accept one.
     */
    val instanceFilter: (DebugAction) -> Boolean
        get() =
            when (this) {
                ALL -> { _ -> true }
                EVENTS -> { action -> action is EventTracked || action is EventPublished }
                IDENTITY -> { action -> action is Identification || action is IdentityPublished }
                TARGETING -> { action -> action is AdRequest }
                COHORTS -> { action -> action is CohortUpdate }
            }
}
