/*
 * Adds a Showkase browser entry under Secondary A, labelled Tablet - Podcast, that previews the
 * podcast alternate header card with fixed sample text.
 */
package com.dravirel.uicomponents.ui.compose.feed.secondary.ui

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val comeurosportuicomponentsuicomposefeedsecondaryuiSecondaryATabletPodcast: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "com.dravirel.uicomponents.ui.compose.feed.secondary.ui_null_SecondaryA_Tablet-Podcast_0_null",
        group = "Secondary A",
        componentName = "Tablet - Podcast",
        componentKDoc = "",
        component = @Composable {
            // Unlike the multimedia and multiplex cards, the podcast card takes one body model
            // directly instead of a list, and it takes no title or subtitle of its own.
            AlternateHeaderBlocCardPodcast(
                content = AlternateHeaderBlocCardBodyPodcastModel(
                    title = "Tabletstart tabletText",
                    overline = "PhoneText",
                    author = "PhoneText",
                    content = "PhoneText",
                    asset = "",
                    insight = "",
                )
            )
        },
        isDefaultStyle = false
    )
