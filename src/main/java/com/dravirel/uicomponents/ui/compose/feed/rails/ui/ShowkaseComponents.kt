/*
 * The Showkase browser components of feed.rails.ui: one value per preview, as ShowkaseUiCatalogModuleCodegen
 * lists them (each renders its component with its fixtures).
 */
package com.dravirel.uicomponents.ui.compose.feed.rails.ui

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * isTablet false gives RailCard its 200 dp width, and both entries share one fixture, so only the
 * width changes between them.
 */
public val comeurosportuicomponentsuicomposefeedrailsuiRailCardPhoneVideoProgram: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.rails.ui_null_RailCard_Phone-VideoProgram_0_null",
    group = "Rail Card",
    componentName = "Phone - Video Program",
    componentKDoc = "",
    component = @Composable { RailCard(railVideoProgramFixture, isTablet = false) },
    isDefaultStyle = false
)

/**
 * isTablet true widens the card to 280 dp while its 8 dp padding stays the same.
 */
public val comeurosportuicomponentsuicomposefeedrailsuiRailCardTabletVideoProgram: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.rails.ui_null_RailCard_Tablet-VideoProgram_0_null",
    group = "Rail Card",
    componentName = "Tablet - Video Program",
    componentKDoc = "",
    component = @Composable { RailCard(railVideoProgramFixture, isTablet = true) },
    isDefaultStyle = false
)
