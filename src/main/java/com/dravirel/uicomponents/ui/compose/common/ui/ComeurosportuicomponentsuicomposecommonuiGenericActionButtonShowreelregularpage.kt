package com.dravirel.uicomponents.ui.compose.common.ui

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Generated code for the component Showreel regular page for Showkase.
 */
val comeurosportuicomponentsuicomposecommonuiGenericActionButtonShowreelregularpage = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui_null_GenericActionButton_Showreelregularpage_0_null",
    group = "Generic Action Button",
    componentName = "Showreel regular page",
    componentKDoc = "",
    component = { GenericActionButton("Next") },
    isDefaultStyle = false
)
