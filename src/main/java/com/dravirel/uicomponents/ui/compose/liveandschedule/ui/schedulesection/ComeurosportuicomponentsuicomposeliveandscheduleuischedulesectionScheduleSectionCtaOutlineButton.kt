/*
 * Registers a "Schedule Section" Showkase entry that renders CtaOutlineButton with false as its
 * first argument.
 */
package com.dravirel.uicomponents.ui.compose.liveandschedule.ui.schedulesection

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The empty onClick lambda means tapping the preview does nothing, and the label text is "Click
 * me".
 */
val comeurosportuicomponentsuicomposeliveandscheduleuischedulesectionScheduleSectionCtaOutlineButton = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.liveandschedule.ui.schedulesection_null_ScheduleSection_CtaOutlineButton_0_null",
    group = "Schedule Section",
    componentName = "Cta Outline Button",
    componentKDoc = "",
    component = { CtaOutlineButton(false, "Click me", onClick = {}) }

)
