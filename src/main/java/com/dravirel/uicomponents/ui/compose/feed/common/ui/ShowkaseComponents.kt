/*
 * The Showkase browser components of feed.common.ui: one value per preview, as ShowkaseUiCatalogModuleCodegen
 * lists them (each renders its component with its fixtures).
 */
package com.dravirel.uicomponents.ui.compose.feed.common.ui

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The phone and tablet entries share a group and the same fixtures and differ only in isTablet, so
 * the only difference between them is 8 dp versus 16 dp of padding.
 */
public val comeurosportuicomponentsuicomposefeedcommonuiMoreonthistopicMoreOnThisTopicComponentPhonePreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.common.ui_null_Moreonthistopic_MoreOnThisTopicComponentPhonePreview_0_null",
    group = "More on this topic",
    componentName = "More On This Topic Component Phone Preview",
    componentKDoc = "",
    component = @Composable { MoreOnThisTopicComponent(FeedCommonFixtures.TOPIC, FeedCommonFixtures.articles, isTablet = false) },
    isDefaultStyle = false
)

/**
 * Same call with isTablet set to true, which gives the column 16 dp of padding on every side.
 */
public val comeurosportuicomponentsuicomposefeedcommonuiMoreonthistopicMoreOnThisTopicComponentTabletPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.common.ui_null_Moreonthistopic_MoreOnThisTopicComponentTabletPreview_0_null",
    group = "More on this topic",
    componentName = "More On This Topic Component Tablet Preview",
    componentKDoc = "",
    component = @Composable { MoreOnThisTopicComponent(FeedCommonFixtures.TOPIC, FeedCommonFixtures.articles, isTablet = true) },
    isDefaultStyle = false
)
