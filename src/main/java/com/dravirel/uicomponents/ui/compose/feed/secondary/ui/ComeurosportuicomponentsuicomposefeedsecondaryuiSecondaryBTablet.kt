/*
 * Adds the Tablet entry of Secondary B to the Showkase browser, previewing the B alternate header
 * card with fixed sample values.
 */
package com.dravirel.uicomponents.ui.compose.feed.secondary.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val comeurosportuicomponentsuicomposefeedsecondaryuiSecondaryBTablet: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "com.dravirel.uicomponents.ui.compose.feed.secondary.ui_null_SecondaryB_Tablet_0_null",
        group = "Secondary B",
        componentName = "Tablet",
        componentKDoc = "",
        component = @Composable {
            // These arguments match the Phone entry of Secondary B exactly, so the two entries
            // differ only in componentName and componentKey.
            AlternateHeaderBlocCardB(
                title = "PhoneText",
                subtitle = "subheadText",
                overlines = listOf("overlineText"),
                labelText = "labelText",
                labelColor = Color.Magenta,
            )
        },
        isDefaultStyle = false
    )
