/*
 * Adds the Tertiary content card entry to the Tertiary Cards group of the Showkase browser,
 * previewing the card with isTablet false and a fixed UI model.
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.content

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The name and key carry no bracketed tablet prefix, which keeps them distinct from the tablet
 * entry.
 */
public val comeurosportuicomponentsuicomposefeedtertiaryuicontentTertiaryCardsTertiarycontentcard: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.content_null_TertiaryCards_Tertiarycontentcard_0_null",
        group = "Tertiary Cards",
        componentName = "Tertiary content card",
        componentKDoc = "",
        component = @Composable {
            // The UI model is nested three levels deep: TertiaryACardUiModel holds a
            // FeedInsightUiComponent, which holds an IconUiComponent. The icon and colours are
            // passed as plain strings.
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
                isTablet = false
            )
        },
        isDefaultStyle = false
    )
