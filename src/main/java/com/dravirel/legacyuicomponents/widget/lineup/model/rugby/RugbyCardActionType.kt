/*
 * Maps rugby card actions to drawable icons through StyledSportAction, with UNKNOWN as a
 * placeholder icon.
 */
package com.dravirel.legacyuicomponents.widget.lineup.model.rugby

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.dravirel.legacyuicomponents.R

/**
 * No constant passes awayIconColor, so it is always null.
 */
internal enum class RugbyCardActionType(@DrawableRes override val actionIcon: Int, @ColorRes override val awayIconColor: Int? = null) :
    StyledSportAction {
    RED(R.drawable.ic_lineup_red_card),
    YELLOW(R.drawable.ic_yellow_card),
    //Used for missing/unknown action types
    UNKNOWN(R.drawable.ic_player_action_placeholder)
}
