/*
 * Registers the tablet preview of a home yellow card in the Showkase browser under the shared
 * timeline group.
 */
package com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Grouping rests on the exact group string, so changing it here would split this entry from its
 * sibling timeline entries.
 */
val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineComponentTabletTimelineYellowcardhome: ShowkaseBrowserComponent = ShowkaseBrowserComponent("com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineComponent_Tablet-Timeline-Yellowcardhome_0_null", "Timeline Component", "Tablet - Timeline - Yellow card home", "", @Composable { TabletTimelineYellowCardHomePreview() }, null, false, null, null)
