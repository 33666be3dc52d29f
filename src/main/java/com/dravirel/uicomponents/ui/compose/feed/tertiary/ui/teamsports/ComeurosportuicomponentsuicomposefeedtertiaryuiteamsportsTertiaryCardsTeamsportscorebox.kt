/*
 * Registers the team-sport score box preview with the Showkase browser, listed under Tertiary
 * Cards beside the full cards.
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.teamsports

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the box preview is drawn here, not a whole card, and the entry carries no documentation
 * text.
 */
public val comeurosportuicomponentsuicomposefeedtertiaryuiteamsportsTertiaryCardsTeamsportscorebox : ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    isDefaultStyle = false  ,
    component = { TeamSportScoreBoxPreview() },
    group = "Tertiary Cards",
    componentName = "Team sport score box",
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.teamsports_null_TertiaryCards_Teamsportscorebox_0_null",
    componentKDoc = ""
    )
