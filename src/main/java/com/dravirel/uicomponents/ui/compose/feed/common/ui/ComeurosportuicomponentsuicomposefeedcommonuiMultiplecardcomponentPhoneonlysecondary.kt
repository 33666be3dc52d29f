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
    component = `ComposableSingletons$ComeurosportuicomponentsuicomposefeedcommonuiMultiplecardcomponentPhoneonlysecondaryKt`.INSTANCE.`getLambda_1$ui_tntRelease`(),
    isDefaultStyle = false
)
