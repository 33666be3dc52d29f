/*
 * Adds the upcoming-state ranking sport card to the Tertiary Cards group of the Showkase browser.
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.rankingsports

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val comeurosportuicomponentsuicomposefeedtertiaryuirankingsportsTertiaryCardsRankingSportCardUpcoming: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.rankingsports_null_TertiaryCards_RankingSportCardUpcoming_0_null",
        group = "Tertiary Cards",
        componentName = "Ranking Sport Card Upcoming",
        componentKDoc = "",
        component = @Composable {
            // This entry differs from the finished one only in passing LiveBadgeItem.Upcoming as
            // the badge, and any other parameters keep their defaults.
            TertiaryRankingSportCardUi(badge = LiveBadgeItem.Upcoming)
        },
        isDefaultStyle = false
    )
