/*
 * Registers the live set-sport card preview for the no-data state with the Showkase browser under
 * the Tertiary Cards group.
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.setsports

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The entry renders whatever the preview function draws, so its look depends entirely on the
 * no-data preview; no documentation text is attached.
 */
public val comeurosportuicomponentsuicomposefeedtertiaryuisetsportsTertiaryCardsSetsportlivenodatacard : ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    isDefaultStyle = false  ,
    component = { SetSportLiveNoDataCardPreview() },
    group = "Tertiary Cards",
    componentName = "Set sport live no data card",
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.setsports_null_TertiaryCards_Setsportlivenodatacard_0_null",
    componentKDoc = ""
    )
