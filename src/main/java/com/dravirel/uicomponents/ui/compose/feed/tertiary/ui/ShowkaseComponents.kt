/*
 * The Showkase browser components of feed.tertiary.ui: one value per preview, as ShowkaseUiCatalogModuleCodegen
 * lists them (each renders its component with its fixtures).
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Ranking-sport entry in the "Tertiary Cards" group. It calls a preview function from
 * TertiarySportCard.kt, which supplies TertiarySportCardFixtures.rankingSport and the default
 * isTablet false, instead of passing arguments here.
 */
public val comeurosportuicomponentsuicomposefeedtertiaryuiTertiaryCardsTertiaryCardRankingSport: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.tertiary.ui_null_TertiaryCards_TertiaryCardRankingSport_0_null",
    group = "Tertiary Cards",
    componentName = "Tertiary Card Ranking Sport",
    componentKDoc = "",
    component = @Composable { TertiaryCardRankingSportPreview() },
    isDefaultStyle = false
)

/**
 * Set-sport entry: TertiaryCardSetSportPreview renders the setSport fixture, two players, each
 * with a score string, under the status "Live".
 */
public val comeurosportuicomponentsuicomposefeedtertiaryuiTertiaryCardsTertiaryCardSetSport: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.tertiary.ui_null_TertiaryCards_TertiaryCardSetSport_0_null",
    group = "Tertiary Cards",
    componentName = "Tertiary Card Set Sport",
    componentKDoc = "",
    component = @Composable { TertiaryCardSetSportPreview() },
    isDefaultStyle = false
)

/**
 * Team-sport entry: TertiaryCardTeamSportPreview renders the teamSport fixture, two clubs with
 * scores 2 and 1 at "Full time".
 */
public val comeurosportuicomponentsuicomposefeedtertiaryuiTertiaryCardsTertiaryCardTeamSport: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.tertiary.ui_null_TertiaryCards_TertiaryCardTeamSport_0_null",
    group = "Tertiary Cards",
    componentName = "Tertiary Card Team Sport",
    componentKDoc = "",
    component = @Composable { TertiaryCardTeamSportPreview() },
    isDefaultStyle = false
)
