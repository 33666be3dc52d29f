/*
 * The Showkase browser components of common.ui.text: one value per preview, as ShowkaseUiCatalogModuleCodegen
 * lists them (each renders its component with its fixtures).
 */
package com.dravirel.uicomponents.ui.compose.common.ui.text

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val comeurosportuicomponentsuicomposecommonuitextCustomTextViewSuperScriptTextPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.common.ui.text_null_CustomTextView_SuperScriptTextPreview_0_null",
    group = "Custom Text View",
    componentName = "Super Script Text Preview",
    componentKDoc = "",
    component = @Composable { SuperScriptText("1", "st") },
    isDefaultStyle = false
)
