/*
 * The date picker of the live-and-schedule page: a row of days around today (its items show the
 * day's name and number; the selected one is marked, and a day after today is named by its date).
 */
package com.dravirel.uicomponents.ui.compose.liveandschedule.ui.datepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

data class DatePickerItemUiModel(val dayName: String, val dayNumber: String)

@Composable
fun DatePickerItem(item: DatePickerItemUiModel, isSelected: Boolean, onClick: () -> Unit = {}) {
    Column(
        Modifier.background(if (isSelected) Color.White else Color.Transparent).clickable(onClick = onClick).padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(item.dayName, color = if (isSelected) Color.Black else Color.Gray)
        Text(item.dayNumber, fontWeight = FontWeight.Bold, color = if (isSelected) Color.Black else Color.Gray)
    }
}

@Composable
fun DatePicker(days: List<DatePickerItemUiModel> = DatePickerFixtures.week, selected: Int = 2) {
    var current by remember { mutableStateOf(selected) }
    Row {
        days.forEachIndexed { i, day -> DatePickerItem(day, isSelected = i == current, onClick = { current = i }) }
    }
}

/** The fixtures of the date picker's previews. */
object DatePickerFixtures {
    val week = listOf(
        DatePickerItemUiModel("Mon", "15"), DatePickerItemUiModel("Tue", "16"), DatePickerItemUiModel("Today", "17"),
        DatePickerItemUiModel("Thu", "18"), DatePickerItemUiModel("Fri", "19"),
    )
    val nextDay = DatePickerItemUiModel("Tomorrow", "18")
}
