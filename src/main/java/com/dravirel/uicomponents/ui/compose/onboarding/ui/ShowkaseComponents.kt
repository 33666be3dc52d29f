/*
 * The Showkase browser components of onboarding.ui: one value per preview, as ShowkaseUiCatalogModuleCodegen
 * lists them (each renders its component with its fixtures).
 */
package com.dravirel.uicomponents.ui.compose.onboarding.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Phone preview of the regular page with a 16 dp horizontal margin, the same value as the page's
 * default. The title, text and button come from showreelPageFixture.
 */
public val comeurosportuicomponentsuicomposeonboardinguiShowreelShowreelregularpage: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.onboarding.ui_null_Showreel_Showreelregularpage_0_null",
    group = "Showreel",
    componentName = "Showreel regular page",
    componentKDoc = "",
    component = @Composable { ShowreelRegularPage(showreelPageFixture, margin = 16.dp) },
    isDefaultStyle = false
)

/**
 * TabletL preview: a 160 dp horizontal margin, the widest of the three. It narrows the column in
 * which the title, text and button are centred.
 */
public val comeurosportuicomponentsuicomposeonboardinguiShowreelTabletLShowreelregularpage: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.onboarding.ui_null_Showreel_TabletL-Showreelregularpage_0_null",
    group = "Showreel",
    componentName = "TabletL - Showreel regular page",
    componentKDoc = "",
    component = @Composable { ShowreelRegularPage(showreelPageFixture, margin = 160.dp) },
    isDefaultStyle = false
)

/**
 * Tablet preview: a 64 dp margin, between phone and TabletL. The three previews share the group
 * "Showreel" and the same fixture, and differ only in margin.
 */
public val comeurosportuicomponentsuicomposeonboardinguiShowreelTabletShowreelregularpage: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.onboarding.ui_null_Showreel_Tablet-Showreelregularpage_0_null",
    group = "Showreel",
    componentName = "Tablet - Showreel regular page",
    componentKDoc = "",
    component = @Composable { ShowreelRegularPage(showreelPageFixture, margin = 64.dp) },
    isDefaultStyle = false
)
