/*
 * Adds a Showkase browser entry under Tertiary Cards that previews the ranking sport card in its
 * finished state.
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.rankingsports

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val comeurosportuicomponentsuicomposefeedtertiaryuirankingsportsTertiaryCardsRankingSportCardFinished: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.rankingsports_null_TertiaryCards_RankingSportCardFinished_0_null",
        group = "Tertiary Cards",
        componentName = "Ranking Sport Card Finished",
        componentKDoc = "",
        component = @Composable {
            // Only the badge, LiveBadgeItem.Finished, is passed, so any other parameters of the
            // card keep their declared defaults.
            TertiaryRankingSportCardUi(badge = LiveBadgeItem.Finished)
        },
        isDefaultStyle = false
    )
