/*
 * Registers the live doubles set-sport card preview with the Showkase browser, placed beside the
 * other set-sport entries in Tertiary Cards.
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.setsports

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * componentName is the label shown in the browser, while componentKey is the identifier built from
 * the package, group and name segments.
 */
public val comeurosportuicomponentsuicomposefeedtertiaryuisetsportsTertiaryCardsSetsportlivedoublescard : ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    isDefaultStyle = false  ,
    component = { SetSportLiveDoublesCardPreview() },
    group = "Tertiary Cards",
    componentName = "Set sport live doubles card",
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.setsports_null_TertiaryCards_Setsportlivedoublescard_0_null",
    componentKDoc = ""
    )
