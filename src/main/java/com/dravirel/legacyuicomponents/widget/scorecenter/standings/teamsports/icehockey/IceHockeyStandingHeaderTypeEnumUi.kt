/*
 * Describes the ice hockey standings header columns, each holding only its label string resource
 * while shouldBeShifted, isLarge and columnWidth keep their false, false and null defaults.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.icehockey

import androidx.annotation.DimenRes
import androidx.annotation.StringRes

import com.dravirel.legacyuicomponents.R
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model.StandingHeaderTypeEnumUi

internal enum class IceHockeyStandingHeaderTypeEnumUi(
    @StringRes val labelToDisplayRes: Int,
    override val shouldBeShifted: Boolean = false,
    override val isLarge: Boolean = false,
    @DimenRes override val columnWidth: Int? = null
) : StandingHeaderTypeEnumUi {
    /**
     * Declaration order sets each entry's ordinal and the order returned by values(), with played
     * first.
     */
    PLAYED(R.string.blacksdk_score_center_team_sports_standing_type_played),
    WON(R.string.blacksdk_score_center_team_sports_standing_type_won),
    LOST(R.string.blacksdk_score_center_team_sports_standing_type_lost),
    WINNING_PERCENTAGE(R.string.blacksdk_score_center_standing_type_percentage)
}
