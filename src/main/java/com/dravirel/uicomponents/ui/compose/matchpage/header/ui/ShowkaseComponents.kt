/*
 * The Showkase browser components of matchpage.header.ui: one value per preview, as ShowkaseUiCatalogModuleCodegen
 * lists them (each renders its component with its fixtures).
 */
package com.dravirel.uicomponents.ui.compose.matchpage.header.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Phone preview: renders the header with the shared fixtures and a 120 dp name column, the same
 * width as the component's default. The key is built from the package, the component's function
 * name and the preview's name.
 */
public val comeurosportuicomponentsuicomposematchpageheaderuiPeriodScoresHeaderComponentPhonePeriodScore: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.matchpage.header.ui_null_PeriodScoresHeaderComponent_Phone-PeriodScore_0_null",
    group = "Period Scores Header Component",
    componentName = "Phone - Period Score",
    componentKDoc = "",
    component = @Composable { PeriodScoresHeaderComponent(PeriodScoresFixtures.periods, PeriodScoresFixtures.rows, nameWidth = 120.dp) },
    isDefaultStyle = false
)

/**
 * Tablet preview: same fixtures, but the name column widens to 200 dp, so the score columns shift
 * right and keep their fixed 32 dp each.
 */
public val comeurosportuicomponentsuicomposematchpageheaderuiPeriodScoresHeaderComponentTabletPeriodScore: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.matchpage.header.ui_null_PeriodScoresHeaderComponent_Tablet-PeriodScore_0_null",
    group = "Period Scores Header Component",
    componentName = "Tablet - Period Score",
    componentKDoc = "",
    component = @Composable { PeriodScoresHeaderComponent(PeriodScoresFixtures.periods, PeriodScoresFixtures.rows, nameWidth = 200.dp) },
    isDefaultStyle = false
)

/**
 * Wide tablet preview: the name column is 280 dp. All three previews share one group, so the
 * browser lists them together, and only nameWidth tells them apart.
 */
public val comeurosportuicomponentsuicomposematchpageheaderuiPeriodScoresHeaderComponentWideTabletPeriodScore: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.matchpage.header.ui_null_PeriodScoresHeaderComponent_WideTablet-PeriodScore_0_null",
    group = "Period Scores Header Component",
    componentName = "Wide Tablet - Period Score",
    componentKDoc = "",
    component = @Composable { PeriodScoresHeaderComponent(PeriodScoresFixtures.periods, PeriodScoresFixtures.rows, nameWidth = 280.dp) },
    isDefaultStyle = false
)
