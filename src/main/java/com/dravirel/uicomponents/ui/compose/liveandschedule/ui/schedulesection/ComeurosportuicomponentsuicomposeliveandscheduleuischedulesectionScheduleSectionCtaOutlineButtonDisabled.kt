/*
 * Registers a "Schedule Section" Showkase entry that renders CtaOutlineButton with true as its
 * first argument and a click handler that does nothing.
 */
package com.dravirel.uicomponents.ui.compose.liveandschedule.ui.schedulesection

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * It differs from the Cta Outline Button entry only in that true argument and in its key and name.
 */
val comeurosportuicomponentsuicomposeliveandscheduleuischedulesectionScheduleSectionCtaOutlineButtonDisabled = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.liveandschedule.ui.schedulesection_null_ScheduleSection_CtaOutlineButtonDisabled_0_null",
    group = "Schedule Section",
    componentName = "Cta Outline Button Disabled",
    componentKDoc = "",
    component = { CtaOutlineButton(true, "Click me", onClick = {}) }

)
