package com.dravirel.uicomponents.ui.compose.feed.common.ui

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Generated code for the component Phone - additional content for Showkase.
 */
val comeurosportuicomponentsuicomposefeedcommonuiMultiplecardcomponentPhoneadditionalcontent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.common.ui_null_Multiplecardcomponent_Phone-additionalcontent_0_null",
    group = "Multiple card component",
    componentName = "Phone - additional content",
    componentKDoc = "",
    component = { MultipleCardComponent(FeedCommonFixtures.secondary, tertiary = 2, additional = FeedCommonFixtures.additional) },
    isDefaultStyle = false
)
