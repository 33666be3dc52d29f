/*
 * Adds the live team-sport card preview to the Showkase browser under the Tertiary Cards group.
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.teamsports

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda calls the preview with no arguments, so any state it shows comes from inside that
 * preview.
 */
public val comeurosportuicomponentsuicomposefeedtertiaryuiteamsportsTertiaryCardsTeamsportlivecard : ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    isDefaultStyle = false  ,
    component = { TeamSportLiveCardPreview() },
    group = "Tertiary Cards",
    componentName = "Team sport live card",
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.teamsports_null_TertiaryCards_Teamsportlivecard_0_null",
    componentKDoc = ""
    )
