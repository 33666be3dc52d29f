/*
 * Registers a "Schedule Section" Showkase entry that renders CtaPrimaryButton with true as its
 * first argument and the label "Click me".
 */
package com.dravirel.uicomponents.ui.compose.liveandschedule.ui.schedulesection

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only that first argument sets it apart from the Cta Primary Button entry, and onClick does
 * nothing.
 */
val comeurosportuicomponentsuicomposeliveandscheduleuischedulesectionScheduleSectionCtaPrimaryButtonDisabled = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.liveandschedule.ui.schedulesection_null_ScheduleSection_CtaPrimaryButtonDisabled_0_null",
    group = "Schedule Section",
    componentName = "Cta Primary Button Disabled",
    componentKDoc = "",
    component = { CtaPrimaryButton(true, "Click me", onClick = {}) }

)
