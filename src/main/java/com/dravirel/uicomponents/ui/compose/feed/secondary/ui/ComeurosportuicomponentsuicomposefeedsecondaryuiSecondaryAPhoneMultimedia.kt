/*
 * Adds a Showkase browser entry under Secondary A, labelled Phone - Multimedia, that previews the
 * multimedia alternate header card with fixed sample text and no state or callbacks.
 */
package com.dravirel.uicomponents.ui.compose.feed.secondary.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * isDefaultStyle is false, so this entry is not marked as the card's default style among its
 * listed variants.
 */
public val comeurosportuicomponentsuicomposefeedsecondaryuiSecondaryAPhoneMultimedia: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "com.dravirel.uicomponents.ui.compose.feed.secondary.ui_null_SecondaryA_Phone-Multimedia_0_null",
        group = "Secondary A",
        componentName = "Phone - Multimedia",
        componentKDoc = "",
        component = @Composable {
            // The content list holds one body model, so the preview shows a single multimedia item
            // with a Color.Red label colour.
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
                    )
                )

            )
        },
        isDefaultStyle = false
    )
