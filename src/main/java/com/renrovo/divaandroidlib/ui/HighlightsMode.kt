/*
 * Lists the highlight filter modes, each with a lowercase name value. Provides static lookups from
 * a string to a mode, from a mode to a short label, and from a string to a position index.
 */
package com.renrovo.divaandroidlib.ui

enum class HighlightsMode(val value: String) {
    NONE("none"),
    SHORT_FILTER("short_filter"),
    MEDIUM_FILTER("medium_filter"),
    LONG_FILTER("long_filter"),
    LIVE_FILTER("live_filter");

    companion object {
        @JvmStatic
        fun fromString(string: String): HighlightsMode {
            return try {
                // Matches by upper-casing the input, so "long_filter" gives `LONG_FILTER`. Any
                // unmatched text falls back to `NONE`.
                HighlightsMode.valueOf(string.uppercase())
            } catch (e: IllegalArgumentException) {
                HighlightsMode.NONE
            }
        }

        @JvmStatic
        fun getString(mode: HighlightsMode): String {
            return when (mode) {
                NONE -> "none"
                SHORT_FILTER -> "short"
                MEDIUM_FILTER -> "medium"
                LONG_FILTER -> "long"
                LIVE_FILTER -> "live"
            }
        }

        @JvmStatic
        fun getPosition(string: String): Int {
            // Unmatched strings count as `NONE`, giving 0. The indices follow declaration order,
            // so "medium_filter" gives 2.
            return when (try {
                HighlightsMode.valueOf(string.uppercase())
            } catch (e: Exception) {
                null
            } ?: NONE) {
                NONE -> 0
                SHORT_FILTER -> 1
                MEDIUM_FILTER -> 2
                LONG_FILTER -> 3
                LIVE_FILTER -> 4
            }
        }
    }
}
