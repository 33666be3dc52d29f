/*
 * The Showkase browser components of common.ui.filters: one value per preview, as ShowkaseUiCatalogModuleCodegen
 * lists them (each renders its component with its fixtures).
 */
package com.dravirel.uicomponents.ui.compose.common.ui.filters

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Phone preview of the three fixture chips with 8dp of side padding. The default click lambda does
 * nothing, so tapping never moves the highlight in this preview.
 */
public val comeurosportuicomponentsuicomposecommonuifiltersHorizontalFiltersGenericHorizontalFiltersPhonePreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui.filters_null_HorizontalFilters_GenericHorizontalFiltersPhonePreview_0_null",
    group = "Horizontal Filters",
    componentName = "Generic Horizontal Filters Phone Preview",
    componentKDoc = "",
    component = @Composable { GenericHorizontalFilters(horizontalFiltersFixture(), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Tablet preview of the same chips with 16dp of side padding. The fixture function runs inside the
 * lambda, so each composition builds a fresh list.
 */
public val comeurosportuicomponentsuicomposecommonuifiltersHorizontalFiltersGenericHorizontalFiltersTabletPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui.filters_null_HorizontalFilters_GenericHorizontalFiltersTabletPreview_0_null",
    group = "Horizontal Filters",
    componentName = "Generic Horizontal Filters Tablet Preview",
    componentKDoc = "",
    component = @Composable { GenericHorizontalFilters(horizontalFiltersFixture(), isTablet = true) },
    isDefaultStyle = false
)
