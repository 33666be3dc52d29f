package com.dravirel.uicomponents.ui.compose.feed.common.ui

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Generated code for the component Tablet - only secondary for Showkase.
 */
val comeurosportuicomponentsuicomposefeedcommonuiMultiplecardcomponentTabletonlysecondary = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.common.ui_null_Multiplecardcomponent_Tablet-onlysecondary_0_null",
    group = "Multiple card component",
    componentName = "Tablet - only secondary",
    componentKDoc = "",
    component = { MultipleCardComponent(FeedCommonFixtures.secondary, tertiary = 0, additional = emptyList(), isTablet = true) },
    isDefaultStyle = false
)
