/*
 * Registers the upcoming team-sport card preview with the Showkase browser as a Tertiary Cards
 * entry.
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.teamsports

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The repeated word in the name, key and preview function is kept as it is, because the lambda and
 * the browser label both depend on it.
 */
public val comeurosportuicomponentsuicomposefeedtertiaryuiteamsportsTertiaryCardsTeamsportupcomingcardcard : ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    isDefaultStyle = false  ,
    component = { TeamSportUpcomingCardCardPreview() },
    group = "Tertiary Cards",
    componentName = "Team sport upcoming card card",
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.teamsports_null_TertiaryCards_Teamsportupcomingcardcard_0_null",
    componentKDoc = ""
    )
