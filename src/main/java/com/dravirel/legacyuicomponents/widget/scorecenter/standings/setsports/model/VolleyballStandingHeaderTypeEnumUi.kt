/*
 * Lists the header columns of a volleyball standings table, each pairing a string resource for its
 * label with layout flags; the three flags from StandingHeaderTypeEnumUi keep their defaults for
 * every entry, and only the scored and conceded columns set hideOnMobile.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.standings.setsports.model

import androidx.annotation.DimenRes
import androidx.annotation.StringRes

import com.dravirel.legacyuicomponents.R
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model.StandingHeaderTypeEnumUi

/**
 * hideOnMobile is declared here, not inherited, so code that sees only the shared interface cannot
 * read it.
 */
internal enum class VolleyballStandingHeaderTypeEnumUi(
    @StringRes val labelToDisplayRes: Int,
    val hideOnMobile: Boolean = false,
    override val shouldBeShifted: Boolean = false,
    override val isLarge: Boolean = false,
    @DimenRes override val columnWidth: Int? = null
) : StandingHeaderTypeEnumUi {
    PLAYED(R.string.blacksdk_score_center_team_sports_standing_type_played),
    WON(R.string.blacksdk_score_center_team_sports_standing_type_won),
    LOST(R.string.blacksdk_score_center_team_sports_standing_type_lost),
    SCORED(R.string.blacksdk_score_center_team_sports_standing_type_scored, hideOnMobile = true),
    CONCEDED(R.string.blacksdk_score_center_team_sports_standing_type_conceded, hideOnMobile = true),
    DIFFERENCE(R.string.blacksdk_score_center_team_sports_standing_type_difference),
    POINTS(R.string.blacksdk_score_center_team_sports_standing_type_points)
}
