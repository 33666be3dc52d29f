/*
 * Registers the finished team-sport card preview with the Showkase browser, grouping it with the
 * set-sport cards under Tertiary Cards.
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.teamsports

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key's package segment is the teamsports package, which keeps it apart from the set-sport
 * entries that share the same group.
 */
public val comeurosportuicomponentsuicomposefeedtertiaryuiteamsportsTertiaryCardsTeamsportfinishedcard : ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    isDefaultStyle = false  ,
    component = { TeamSportFinishedCardPreview() },
    group = "Tertiary Cards",
    componentName = "Team sport finished card",
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.teamsports_null_TertiaryCards_Teamsportfinishedcard_0_null",
    componentKDoc = ""
    )
