/*
 * A goal on the match hero's goal list: its icon (goal, penalty, own goal), the scorer, the minute
 * and the suffix telling the kind of goal (none for a plain goal).
 */
package com.dravirel.legacyuicomponents.widget.matchhero.model

import androidx.annotation.DrawableRes

data class MatchHeroGoal(
    @DrawableRes val goalIcon: Int,
    val playerName: String,
    val time: String,
    val suffix: String? = null
)
