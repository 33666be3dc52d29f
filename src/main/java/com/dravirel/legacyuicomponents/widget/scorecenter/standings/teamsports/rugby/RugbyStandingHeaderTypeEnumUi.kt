/*
 * Describes the rugby standings header columns, each pairing a label string resource with a
 * hideOnMobile flag set only by scored and conceded; every entry keeps the interface flags at
 * their defaults.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.rugby

import androidx.annotation.DimenRes
import androidx.annotation.StringRes

import com.dravirel.legacyuicomponents.R
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model.StandingHeaderTypeEnumUi

internal enum class RugbyStandingHeaderTypeEnumUi(
    @StringRes val labelToDisplayRes: Int,
    val hideOnMobile: Boolean = false,
    override val shouldBeShifted: Boolean = false,
    override val isLarge: Boolean = false,
    @DimenRes override val columnWidth: Int? = null
    ) : StandingHeaderTypeEnumUi {
    /**
     * Unlike the other sports, won comes before played here and difference after points; ordinal
     * and values() follow this order.
     */
    WON(R.string.blacksdk_score_center_team_sports_standing_type_won),
    LOST(R.string.blacksdk_score_center_team_sports_standing_type_lost),
    PLAYED(R.string.blacksdk_score_center_team_sports_standing_type_played),
    DRAWN(R.string.blacksdk_score_center_team_sports_standing_type_drawn),
    /**
     * Scored and conceded use rugby-specific label strings, while the other entries share
     * team-sports ones.
     */
    SCORED(R.string.blacksdk_score_center_rugby_standing_type_scored, hideOnMobile = true),
    CONCEDED(R.string.blacksdk_score_center_rugby_standing_type_conceded, hideOnMobile = true),
    POINTS(R.string.blacksdk_score_center_team_sports_standing_type_points),
    DIFFERENCE(R.string.blacksdk_score_center_team_sports_standing_type_difference)
}
