/*
 * Supplies the in and out icons for rugby substitutions as StyledSportAction values; neither
 * constant sets awayIconColor, so it stays null.
 */
package com.dravirel.legacyuicomponents.widget.lineup.model.rugby

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.dravirel.legacyuicomponents.R

internal enum class RugbySubstitutionAction(
    @DrawableRes override val actionIcon: Int,
    @ColorRes override val awayIconColor: Int? = null
) : StyledSportAction {
    PLAYER_IN(R.drawable.ic_subs_in),
    PLAYER_OUT(R.drawable.ic_subs_out)
}
