package com.dravirel.uicomponents.ui.compose.feed.common.ui

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Generated code for the component Phone - only secondary for Showkase.
 */
val comeurosportuicomponentsuicomposefeedcommonuiMultiplecardcomponentPhoneonlysecondary = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.common.ui_null_Multiplecardcomponent_Phone-onlysecondary_0_null",
    group = "Multiple card component",
    componentName = "Phone - only secondary",
    componentKDoc = "",
    component = { MultipleCardComponent(FeedCommonFixtures.secondary, tertiary = 0, additional = emptyList()) },
    isDefaultStyle = false
)
