/*
 * Exposes one timeline preview to the Showkase browser, so the phone layout of a home goal without
 * an assist can be opened from the shared timeline group.
 */
package com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda composes PhoneTimelineGoalHomeNoAssistPreview only when this entry is drawn, and the
 * key string keeps it apart from its sibling entries.
 */
val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineComponentPhoneTimelinegoalhomenoassist: ShowkaseBrowserComponent = ShowkaseBrowserComponent("com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineComponent_Phone-Timeline-goalhomenoassist_0_null", "Timeline Component", "Phone - Timeline - goal home no assist", "", @Composable { PhoneTimelineGoalHomeNoAssistPreview() }, null, false, null, null)
