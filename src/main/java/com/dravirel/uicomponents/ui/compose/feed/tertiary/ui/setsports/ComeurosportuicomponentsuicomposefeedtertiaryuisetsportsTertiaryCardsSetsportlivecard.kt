/*
 * Adds the live set-sport card preview to the Showkase browser as an entry grouped under Tertiary
 * Cards.
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.setsports

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * componentKey differs from the other set-sport entries only in its component segment, and
 * isDefaultStyle false marks this entry as not being a default style variant.
 */
public val comeurosportuicomponentsuicomposefeedtertiaryuisetsportsTertiaryCardsSetsportlivecard : ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    isDefaultStyle = false  ,
    component = { SetSportLiveCardPreview() },
    group = "Tertiary Cards",
    componentName = "Set sport live card",
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.setsports_null_TertiaryCards_Setsportlivecard_0_null",
    componentKDoc = ""
    )
