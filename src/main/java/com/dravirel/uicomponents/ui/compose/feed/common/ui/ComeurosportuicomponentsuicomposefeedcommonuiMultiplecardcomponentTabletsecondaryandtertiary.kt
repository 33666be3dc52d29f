package com.dravirel.uicomponents.ui.compose.feed.common.ui

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Generated code for the component Tablet - secondary and tertiary for Showkase.
 */
val comeurosportuicomponentsuicomposefeedcommonuiMultiplecardcomponentTabletsecondaryandtertiary = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.common.ui_null_Multiplecardcomponent_Tablet-secondaryandtertiary_0_null",
    group = "Multiple card component",
    componentName = "Tablet - secondary and tertiary",
    componentKDoc = "",
    component = { MultipleCardComponent(FeedCommonFixtures.secondary, tertiary = 2, additional = emptyList(), isTablet = true) },
    isDefaultStyle = false
)
