/*
 * The Showkase browser components of scorecenter.livebox.ui: one value per preview, as ShowkaseUiCatalogModuleCodegen
 * lists them (each renders its component with its fixtures).
 */
package com.dravirel.uicomponents.ui.compose.scorecenter.livebox.ui

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Phone preview under the group "Error Components": isTablet false gives the 16 dp padding.
 * Because NEXT_EVENT_DAY is not null, the outlined button is shown with that text under the
 * message.
 */
public val comeurosportuicomponentsuicomposescorecenterliveboxuiErrorComponentsLiveBoxNoEventComponentNewPreviewPhone: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.livebox.ui_null_ErrorComponents_LiveBoxNoEventComponentNewPreviewPhone_0_null",
    group = "Error Components",
    componentName = "Live Box No Event Component New Preview Phone",
    componentKDoc = "",
    component = @Composable { LiveBoxNoEventComponent(LiveBoxFixtures.NO_EVENT, LiveBoxFixtures.NEXT_EVENT_DAY, isTablet = false) },
    isDefaultStyle = false
)

/**
 * Tablet preview: isTablet true raises the padding to 48 dp. Message and button text are the same
 * as in the phone preview, so padding is the only difference between the two.
 */
public val comeurosportuicomponentsuicomposescorecenterliveboxuiErrorComponentsLiveBoxNoEventComponentNewPreviewTablet: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.livebox.ui_null_ErrorComponents_LiveBoxNoEventComponentNewPreviewTablet_0_null",
    group = "Error Components",
    componentName = "Live Box No Event Component New Preview Tablet",
    componentKDoc = "",
    component = @Composable { LiveBoxNoEventComponent(LiveBoxFixtures.NO_EVENT, LiveBoxFixtures.NEXT_EVENT_DAY, isTablet = true) },
    isDefaultStyle = false
)
