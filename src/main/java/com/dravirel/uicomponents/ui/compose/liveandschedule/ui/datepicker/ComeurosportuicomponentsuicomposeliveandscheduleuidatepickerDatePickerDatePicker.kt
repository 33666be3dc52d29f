/*
 * Registers a Showkase entry in the "Date Picker" group that renders DatePicker with no arguments.
 */
package com.dravirel.uicomponents.ui.compose.liveandschedule.ui.datepicker

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Any parameters DatePicker has therefore take their default values.
 */
val comeurosportuicomponentsuicomposeliveandscheduleuidatepickerDatePickerDatePicker = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.liveandschedule.ui.datepicker_null_DatePicker_DatePicker_0_null",
    group = "Date Picker",
    componentName = "Date Picker",
    componentKDoc = "",
    component = { DatePicker() }

)
