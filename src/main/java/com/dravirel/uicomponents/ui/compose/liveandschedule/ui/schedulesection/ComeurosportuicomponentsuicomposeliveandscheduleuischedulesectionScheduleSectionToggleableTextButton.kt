/*
 * Registers a "Schedule Section" Showkase entry that renders ToggleableTextButton with the text
 * "Toggle".
 */
package com.dravirel.uicomponents.ui.compose.liveandschedule.ui.schedulesection

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * onToggleChanged is an empty lambda, so toggling the button in the browser does not notify any
 * code outside it.
 */
val comeurosportuicomponentsuicomposeliveandscheduleuischedulesectionScheduleSectionToggleableTextButton = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.liveandschedule.ui.schedulesection_null_ScheduleSection_ToggleableTextButton_0_null",
    group = "Schedule Section",
    componentName = "Toggleable Text Button",
    componentKDoc = "",
    component = { ToggleableTextButton("Toggle", onToggleChanged = {}) }

)
