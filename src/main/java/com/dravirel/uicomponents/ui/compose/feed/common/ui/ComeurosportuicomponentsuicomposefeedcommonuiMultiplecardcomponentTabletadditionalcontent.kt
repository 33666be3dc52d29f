package com.dravirel.uicomponents.ui.compose.feed.common.ui

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Generated code for the component Tablet - additional content for Showkase.
 */
val comeurosportuicomponentsuicomposefeedcommonuiMultiplecardcomponentTabletadditionalcontent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.common.ui_null_Multiplecardcomponent_Tablet-additionalcontent_0_null",
    group = "Multiple card component",
    componentName = "Tablet - additional content",
    componentKDoc = "",
    component = { MultipleCardComponent(FeedCommonFixtures.secondary, tertiary = 2, additional = FeedCommonFixtures.additional, isTablet = true) },
    isDefaultStyle = false
)
