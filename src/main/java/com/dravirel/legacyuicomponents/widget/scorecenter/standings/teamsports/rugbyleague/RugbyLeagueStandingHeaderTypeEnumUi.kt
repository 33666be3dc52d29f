/*
 * Lists the rugby league standings table columns in display order. Each column carries a label
 * string resource and the layout flags that StandingHeaderTypeEnumUi requires.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.rugbyleague

import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.dravirel.legacyuicomponents.R
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model.StandingHeaderTypeEnumUi

enum class RugbyLeagueStandingHeaderTypeEnumUi(
    @StringRes val labelToDisplayRes: Int,
    val hideOnMobile: Boolean = false,
    override val shouldBeShifted: Boolean = false,
    override val isLarge: Boolean = false,
    @DimenRes override val columnWidth: Int? = null
) : StandingHeaderTypeEnumUi {

    PLAYED(R.string.blacksdk_score_center_team_sports_standing_type_played),
    WON(R.string.blacksdk_score_center_team_sports_standing_type_won),
    DRAWN(R.string.blacksdk_score_center_team_sports_standing_type_drawn),
    LOST(R.string.blacksdk_score_center_team_sports_standing_type_lost),
    /**
     * Scored and conceded are the only columns flagged hideOnMobile. No entry sets
     * shouldBeShifted, isLarge or columnWidth, so every column keeps the defaults false, false and
     * null.
     */
    SCORED(
        R.string.blacksdk_score_center_rugby_standing_type_scored,
        hideOnMobile = true
    ),
    CONCEDED(
        R.string.blacksdk_score_center_rugby_standing_type_conceded,
        hideOnMobile = true
    ),
    DIFFERENCE(R.string.blacksdk_score_center_team_sports_standing_type_difference),
    POINTS(R.string.blacksdk_score_center_team_sports_standing_type_points),

    ;
}
