/*
 * One live comment and the match action it tells of (a goal, a card, a substitution), if any.
 */
package com.dravirel.business.model.matchpage.livecomment

data class LiveCommentModel(
    val id: String,
    val minute: String?,
    val title: String?,
    val text: String?,
    val isHighlighted: Boolean,
    val action: MatchActionModel?
)

/** type: GOAL, YELLOW_CARD, RED_CARD, SUBSTITUTION...; isHome: the home side's action. */
data class MatchActionModel(
    val type: String,
    val isHome: Boolean,
    val player: String?,
    val secondPlayer: String?
)
