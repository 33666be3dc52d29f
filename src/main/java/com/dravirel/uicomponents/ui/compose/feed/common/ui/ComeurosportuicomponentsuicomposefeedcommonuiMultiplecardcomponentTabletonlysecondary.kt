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
    component = `ComposableSingletons$ComeurosportuicomponentsuicomposefeedcommonuiMultiplecardcomponentTabletonlysecondaryKt`.INSTANCE.`getLambda_1$ui_tntRelease`(),
    isDefaultStyle = false
)
