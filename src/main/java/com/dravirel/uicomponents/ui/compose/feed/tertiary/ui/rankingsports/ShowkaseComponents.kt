/*
 * The Showkase browser components of feed.tertiary.ui.rankingsports: one value per preview, as ShowkaseUiCatalogModuleCodegen
 * lists them (each renders its component with its fixtures).
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.rankingsports

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Live entry with data: TertiaryRankingSportCardUi keeps the ranking fixture's three riders and
 * times and swaps only the status for the badge label "Live". It renders at phone padding.
 */
public val comeurosportuicomponentsuicomposefeedtertiaryuirankingsportsTertiaryCardsRankingSportCardLive: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.rankingsports_null_TertiaryCards_RankingSportCardLive_0_null",
    group = "Tertiary Cards",
    componentName = "Ranking Sport Card Live",
    componentKDoc = "",
    component = @Composable { TertiaryRankingSportCardUi(badge = LiveBadgeItem.Live) },
    isDefaultStyle = false
)

/**
 * hasData false takes the second branch of TertiaryRankingSportCardUi's when: participants and
 * scores are emptied, so the card shows only the competition and "Live". With the Upcoming badge
 * the first branch would match first and hasData would not matter.
 */
public val comeurosportuicomponentsuicomposefeedtertiaryuirankingsportsTertiaryCardsRankingSportCardLiveNoData: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.rankingsports_null_TertiaryCards_RankingSportCardLiveNoData_0_null",
    group = "Tertiary Cards",
    componentName = "Ranking Sport Card Live No Data",
    componentKDoc = "",
    component = @Composable { TertiaryRankingSportCardUi(badge = LiveBadgeItem.Live, hasData = false) },
    isDefaultStyle = false
)

/**
 * Tablet variant of the live card: the same model as the first entry, drawn with
 * TertiarySportCard's 16 dp tablet padding instead of 8 dp.
 */
public val comeurosportuicomponentsuicomposefeedtertiaryuirankingsportsTertiaryCardsRankingSportCardLiveTablet: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.rankingsports_null_TertiaryCards_RankingSportCardLiveTablet_0_null",
    group = "Tertiary Cards",
    componentName = "Ranking Sport Card Live Tablet",
    componentKDoc = "",
    component = @Composable { TertiaryRankingSportCardUi(badge = LiveBadgeItem.Live, isTablet = true) },
    isDefaultStyle = false
)
