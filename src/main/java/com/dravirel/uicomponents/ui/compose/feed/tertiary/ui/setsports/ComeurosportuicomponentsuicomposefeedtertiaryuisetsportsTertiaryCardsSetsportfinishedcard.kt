/*
 * Registers the finished set-sport card preview with the Showkase browser, so that preview appears
 * as one entry in the Tertiary Cards group.
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.setsports

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda only calls the preview, so the entry shows exactly what that preview renders, and the
 * empty componentKDoc leaves it with no documentation text.
 */
public val comeurosportuicomponentsuicomposefeedtertiaryuisetsportsTertiaryCardsSetsportfinishedcard : ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    isDefaultStyle = false  ,
    component = { SetSportFinishedCardPreview() },
    group = "Tertiary Cards",
    componentName = "Set sport finished card",
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.setsports_null_TertiaryCards_Setsportfinishedcard_0_null",
    componentKDoc = ""
    )
