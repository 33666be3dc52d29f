/*
 * Adds a Showkase browser entry in the Tertiary Cards group that previews the tertiary content
 * card in its tablet mode, using a fixed UI model with a title and an insight.
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.content

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The spaces in the name '[Tablet] Tertiary content card' are dropped in the key, which gives
 * '[Tablet]Tertiarycontentcard'.
 */
public val comeurosportuicomponentsuicomposefeedtertiaryuicontentTertiaryCardsTabletTertiarycontentcard: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.content_null_TertiaryCards_[Tablet]Tertiarycontentcard_0_null",
        group = "Tertiary Cards",
        componentName = "[Tablet] Tertiary content card",
        componentKDoc = "",
        component = @Composable {
            // isTablet = true is the only argument that differs from the Tertiary content card
            // entry. The colours are passed as strings such as 'orange', not as Color values.
            TertiaryAContent(
                uiModel = TertiaryACardUiModel(
                    title = "Verstappen's new company is the most valuable in Formula 1 with $9BN price tag champ",
                    maxLines = 2,
                    insightUiComponent = FeedInsightUiComponent(
                        iconComponent = IconUiComponent(
                            icon = "verified.svg",
                            color = "orange"
                        ),
                        text = "Verified",
                        color = "silver"
                    ),

                    ),
                isTablet = true
            )
        },
        isDefaultStyle = false
    )
