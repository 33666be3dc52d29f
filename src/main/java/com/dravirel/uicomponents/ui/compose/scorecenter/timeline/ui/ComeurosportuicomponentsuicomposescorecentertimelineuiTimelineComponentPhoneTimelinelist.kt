/*
 * Publishes the phone timeline list preview as one entry in the Showkase browser's "Timeline
 * Component" group.
 */
package com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda defers composing PhoneTimelineListPreview until the browser renders this entry.
 */
val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineComponentPhoneTimelinelist: ShowkaseBrowserComponent = ShowkaseBrowserComponent("com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineComponent_Phone-Timelinelist_0_null", "Timeline Component", "Phone - Timeline list", "", @Composable { PhoneTimelineListPreview() }, null, false, null, null)
