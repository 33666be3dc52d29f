/*
 * The Showkase browser components of liveandschedule.ui.datepicker: one value per preview, as ShowkaseUiCatalogModuleCodegen
 * lists them (each renders its component with its fixtures).
 */
package com.dravirel.uicomponents.ui.compose.liveandschedule.ui.datepicker

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Unselected item: week[0] is "Mon" "15", drawn on a transparent background with gray text.
 * onClick keeps its empty default, so a tap changes nothing.
 */
public val comeurosportuicomponentsuicomposeliveandscheduleuidatepickerDatePickerItemDatePickerItem: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.liveandschedule.ui.datepicker_null_DatePickerItem_DatePickerItem_0_null",
    group = "Date Picker Item",
    componentName = "Date Picker Item",
    componentKDoc = "",
    component = @Composable { DatePickerItem(DatePickerFixtures.week[0], isSelected = false) },
    isDefaultStyle = false
)

/**
 * Shows DatePickerFixtures.nextDay, an item named "Tomorrow" instead of a weekday, also
 * unselected.
 */
public val comeurosportuicomponentsuicomposeliveandscheduleuidatepickerDatePickerItemDatePickerItemNextDay: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.liveandschedule.ui.datepicker_null_DatePickerItem_DatePickerItemNextDay_0_null",
    group = "Date Picker Item",
    componentName = "Date Picker Item Next Day",
    componentKDoc = "",
    component = @Composable { DatePickerItem(DatePickerFixtures.nextDay, isSelected = false) },
    isDefaultStyle = false
)

/**
 * Selected state: week[2] is the "Today" "17" item, drawn on white with black text. DatePicker
 * selects the same index, 2, by default.
 */
public val comeurosportuicomponentsuicomposeliveandscheduleuidatepickerDatePickerItemDatePickerItemSelected: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.liveandschedule.ui.datepicker_null_DatePickerItem_DatePickerItemSelected_0_null",
    group = "Date Picker Item",
    componentName = "Date Picker Item Selected",
    componentKDoc = "",
    component = @Composable { DatePickerItem(DatePickerFixtures.week[2], isSelected = true) },
    isDefaultStyle = false
)
