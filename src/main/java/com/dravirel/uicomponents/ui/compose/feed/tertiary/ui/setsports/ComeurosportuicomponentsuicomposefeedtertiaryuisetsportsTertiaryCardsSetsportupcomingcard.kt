/*
 * Exposes the upcoming set-sport card preview to the Showkase browser as a Tertiary Cards entry.
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.setsports

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Renaming the preview function breaks this lambda, since the entry calls it directly and holds no
 * other reference to the card.
 */
public val comeurosportuicomponentsuicomposefeedtertiaryuisetsportsTertiaryCardsSetsportupcomingcard : ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    isDefaultStyle = false  ,
    component = { SetSportUpcomingCardPreview() },
    group = "Tertiary Cards",
    componentName = "Set sport upcoming card",
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.setsports_null_TertiaryCards_Setsportupcomingcard_0_null",
    componentKDoc = ""
    )
