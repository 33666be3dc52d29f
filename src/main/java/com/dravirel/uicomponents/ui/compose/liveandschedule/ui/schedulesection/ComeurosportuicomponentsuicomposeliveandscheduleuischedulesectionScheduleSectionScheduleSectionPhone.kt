/*
 * Registers a "Schedule Section" Showkase entry that renders ScheduleSection with an icon
 * drawable, a heading, the sport name "Tennis" and a visible toggle.
 */
package com.dravirel.uicomponents.ui.compose.liveandschedule.ui.schedulesection

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import com.dravirel.uicomponents.R

/**
 * The first two arguments are positional and the rest are named, and both callbacks are empty
 * lambdas that do nothing.
 */
val comeurosportuicomponentsuicomposeliveandscheduleuischedulesectionScheduleSectionScheduleSectionPhone = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.liveandschedule.ui.schedulesection_null_ScheduleSection_ScheduleSectionPhone_0_null",
    group = "Schedule Section",
    componentName = "Schedule Section Phone",
    componentKDoc = "",
    component = { ScheduleSection(R.drawable.ic, "Schedule Section Heading", sportName = "Tennis", toggleText = "Toggle", isToggleVisible = true, onToggleChanged = {}, onSportNameClicked = {}) }

)
