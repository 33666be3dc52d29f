/*
 * Registers a "Schedule Section" Showkase entry that renders CtaPrimaryButton with false as its
 * first argument.
 */
package com.dravirel.uicomponents.ui.compose.liveandschedule.ui.schedulesection

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Clicks go to an empty lambda, so tapping the preview has no side effects.
 */
val comeurosportuicomponentsuicomposeliveandscheduleuischedulesectionScheduleSectionCtaPrimaryButton = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.liveandschedule.ui.schedulesection_null_ScheduleSection_CtaPrimaryButton_0_null",
    group = "Schedule Section",
    componentName = "Cta Primary Button",
    componentKDoc = "",
    component = { CtaPrimaryButton(false, "Click me", onClick = {}) }

)
