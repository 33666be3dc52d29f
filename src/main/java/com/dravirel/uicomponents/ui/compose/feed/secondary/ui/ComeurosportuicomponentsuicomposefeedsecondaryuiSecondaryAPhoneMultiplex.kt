/*
 * Adds a Showkase browser entry for the multiplex alternate header card under Secondary A, built
 * from constant phone sample text with no shared state.
 */
package com.dravirel.uicomponents.ui.compose.feed.secondary.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins these parts with underscores: package, null, the group without its space, the name
 * with 'Phone - Multiplex' written as 'Phone-Multiplex', then 0 and null.
 */
public val comeurosportuicomponentsuicomposefeedsecondaryuiSecondaryAPhoneMultiplex: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "com.dravirel.uicomponents.ui.compose.feed.secondary.ui_null_SecondaryA_Phone-Multiplex_0_null",
        group = "Secondary A",
        componentName = "Phone - Multiplex",
        componentKDoc = "",
        component = @Composable {
            // The multiplex body differs from the multimedia body by taking a list of overlines
            // and a date, and only one overline is given here.
            AlternateHeaderBlocCardMultiplex(
                title = "PhoneText",
                subtitle = "PhoneText",
                content = listOf(
                    AlternateHeaderBlocCardBodyMultiplexModel(
                        overlines = listOf("PhoneText"),
                        title = "PhoneText",
                        date = "PhoneText",
                        asset = "",
                        labelColor = Color.Yellow,
                        labelText = "",
                    )
                ),

            )
        },
        isDefaultStyle = false
    )
