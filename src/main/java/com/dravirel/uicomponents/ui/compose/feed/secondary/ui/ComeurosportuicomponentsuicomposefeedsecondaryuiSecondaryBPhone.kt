/*
 * Adds the Phone entry of the Secondary B group to the Showkase browser, previewing the B variant
 * of the alternate header card.
 */
package com.dravirel.uicomponents.ui.compose.feed.secondary.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val comeurosportuicomponentsuicomposefeedsecondaryuiSecondaryBPhone: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "com.dravirel.uicomponents.ui.compose.feed.secondary.ui_null_SecondaryB_Phone_0_null",
        group = "Secondary B",
        componentName = "Phone",
        componentKDoc = "",
        component = @Composable {
            // The B card takes its title, subtitle, overlines and label directly as parameters
            // instead of a list of body models.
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
