/*
 * Lists the basketball standings header columns as string-resource labels; no entry overrides a
 * default, so none is shifted or large and columnWidth stays null.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.basketball

import androidx.annotation.DimenRes
import androidx.annotation.StringRes

import com.dravirel.legacyuicomponents.R
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model.StandingHeaderTypeEnumUi

internal enum class BasketballStandingHeaderTypeEnumUi(
    @StringRes val labelToDisplayRes: Int,
    override val shouldBeShifted: Boolean = false,
    override val isLarge: Boolean = false,
    @DimenRes override val columnWidth: Int? = null
) : StandingHeaderTypeEnumUi {
    PLAYED(R.string.blacksdk_score_center_team_sports_standing_type_played),
    WON(R.string.blacksdk_score_center_team_sports_standing_type_won),
    LOST(R.string.blacksdk_score_center_team_sports_standing_type_lost),
    /**
     * The only entry whose label comes from the generic standing_type_percentage string rather
     * than a team-sports one.
     */
    WINNING_PERCENTAGE(R.string.blacksdk_score_center_standing_type_percentage)
}
