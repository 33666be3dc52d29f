/*
 * Enumerates the states a sport event can be in, with UNKNOWN as the fallback that safeValueOf
 * returns for any name it cannot match.
 */
package com.dravirel.legacyuicomponents.model.sport

enum class MatchStatus {
    /**
     * When an event is awaiting its occurrence.
     */
    SCHEDULED,

    /**
     * When an event has been canceled.
     */
    CANCELED,

    /**
     * When the match has been suspended.
     */
    SUSPENDED,

    /**
     * When the match is in progress.
     */
    IN_PROGRESS,

    /**
     * When a match is completed.
     */
    COMPLETED,

    /**
     * When a match has been abandoned.
     */
    ABANDONED,

    /**
     * When a match has been postponed.
     */
    POSTPONED,

    /**
     * When the match status is unknown or empty.
     */
    UNKNOWN;

    companion object {
        /**
         * valueOf is case-sensitive and throws when nothing matches, so "completed" becomes
         * UNKNOWN rather than failing.
         */
        fun safeValueOf(rawValue: String): MatchStatus = runCatching { valueOf(rawValue) }.getOrDefault(UNKNOWN)
    }
}
