/*
 * A match card of a list: home, away and their scores (or the info shown before the start), or a
 * title for a card that is no head-to-head; whether the match is live.
 */
package com.dravirel.legacyuicomponents.widget.sportevent.model

data class MatchCardListItem(
    val id: String,
    val title: String?,
    val home: String?,
    val away: String?,
    val homeScore: String?,
    val awayScore: String?,
    val info: String?,
    val isLive: Boolean
) {
    /** What the card reads: "Home 2 - 1 Away", "Home 20:00 Away", or the title and info. */
    val text: String
        get() = if (home != null && away != null) {
            val score = if (homeScore != null && awayScore != null) "$homeScore - $awayScore" else info.orEmpty()
            "$home $score $away"
        } else {
            listOfNotNull(title, info).joinToString(" ")
        }
}
