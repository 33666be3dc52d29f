/*
 * Registers a "Schedule Section" Showkase entry that renders ScheduleSection with every argument
 * named and isToggleVisible set to false.
 */
package com.dravirel.uicomponents.ui.compose.liveandschedule.ui.schedulesection

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import com.dravirel.uicomponents.R

/**
 * That flag is the only argument that differs from the phone entry, and toggleText "Toggle" is
 * still passed even though the toggle is set to be hidden.
 */
val comeurosportuicomponentsuicomposeliveandscheduleuischedulesectionScheduleSectionScheduleSectionTablet = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.liveandschedule.ui.schedulesection_null_ScheduleSection_ScheduleSectionTablet_0_null",
    group = "Schedule Section",
    componentName = "Schedule Section Tablet",
    componentKDoc = "",
    component = { ScheduleSection( imageId = R.drawable.ic, heading = "Schedule Section Heading", sportName = "Tennis", toggleText = "Toggle", isToggleVisible = false, onToggleChanged = {}, onSportNameClicked = {}) }

)
