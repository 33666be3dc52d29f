/*
 * Adds the Tablet - Multiplex entry to Secondary A in the Showkase browser, previewing the
 * multiplex card with longer sample data than the phone entry.
 */
package com.dravirel.uicomponents.ui.compose.feed.secondary.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * As with every entry in this group, it is listed under Secondary A with isDefaultStyle false.
 */
public val comeurosportuicomponentsuicomposefeedsecondaryuiSecondaryATabletMultiplex: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "com.dravirel.uicomponents.ui.compose.feed.secondary.ui_null_SecondaryA_Tablet-Multiplex_0_null",
        group = "Secondary A",
        componentName = "Tablet - Multiplex",
        componentKDoc = "",
        component = @Composable {
            // Two overlines and a title of over a hundred characters give this preview more text
            // than the phone entry, which has one overline and a short title. Its label colour is
            // Color.Green, compared with Color.Yellow there.
            AlternateHeaderBlocCardMultiplex(
                title = "Tabletstart tabletText",
                subtitle = "",
                content = listOf(
                    AlternateHeaderBlocCardBodyMultiplexModel(
                    overlines = listOf("PhoneText", "Different overlines"),
                    title = "If you're only going to achieve a couple of finishes this season, you should probably go for it. Go out and chas",
                    date = "PhoneText",
                    asset = "",
                    labelColor = Color.Green,
                    labelText = "",
                ))

            )
        },
        isDefaultStyle = false
    )
