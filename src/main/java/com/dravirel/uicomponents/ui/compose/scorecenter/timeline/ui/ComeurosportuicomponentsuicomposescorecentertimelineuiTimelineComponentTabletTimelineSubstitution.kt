/*
 * Lists the tablet substitution timeline preview in the Showkase browser, grouped with the phone
 * and other tablet timeline entries.
 */
package com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Its display name and key both carry the tablet form factor, which keeps it apart from phone
 * entries.
 */
val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineComponentTabletTimelineSubstitution: ShowkaseBrowserComponent = ShowkaseBrowserComponent("com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineComponent_Tablet-Timeline-Substitution_0_null", "Timeline Component", "Tablet - Timeline - Substitution", "", @Composable { TabletTimelineSubstitutionPreview() }, null, false, null, null)
