/*
 * Adds the Tablet - Multimedia entry to the Secondary A group of the Showkase browser, rendering
 * the multimedia card from static sample values.
 */
package com.dravirel.uicomponents.ui.compose.feed.secondary.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only componentName and the matching key segment differ from the phone multimedia entry, and the
 * shared group lists both under Secondary A.
 */
public val comeurosportuicomponentsuicomposefeedsecondaryuiSecondaryATabletMultimedia: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "com.dravirel.uicomponents.ui.compose.feed.secondary.ui_null_SecondaryA_Tablet-Multimedia_0_null",
        group = "Secondary A",
        componentName = "Tablet - Multimedia",
        componentKDoc = "",
        component = @Composable {
            // There is one body item with a Color.Red label colour, as in the phone multimedia
            // entry.
            AlternateHeaderBlocCardMultimedia(
                title = "PhoneText",
                subtitle = "PhoneText",
                content = listOf(
                    AlternateHeaderBlocCardBodyMultimediaModel(
                    title = "PhoneText",
                    asset = "",
                    videoDuration = "",
                    labelColor = Color.Red,
                    labelText = ""
                ))

            )
        },
        isDefaultStyle = false
    )
