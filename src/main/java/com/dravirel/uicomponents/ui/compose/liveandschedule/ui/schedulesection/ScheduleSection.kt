/*
 * A section of the live-and-schedule page: its sport's icon and heading, the sport name (a link),
 * the toggle that shows only live events, and the section's call-to-action buttons.
 */
package com.dravirel.uicomponents.ui.compose.liveandschedule.ui.schedulesection

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Lays the section out top to bottom: icon and heading, the clickable sport name, then the
 * live-only toggle when isToggleVisible is true. Apart from the toggle, the section holds no state
 * and reports every change through its callbacks.
 */
@Composable
fun ScheduleSection(
    @DrawableRes imageId: Int,
    heading: String,
    sportName: String,
    toggleText: String,
    isToggleVisible: Boolean,
    onToggleChanged: (Boolean) -> Unit,
    onSportNameClicked: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A contentDescription of null marks the icon as decorative for accessibility
            // services.
            Image(painterResource(imageId), contentDescription = null, modifier = Modifier.size(24.dp))
            Text(" $heading", fontWeight = FontWeight.Bold)
        }
        // The whole sport-name text is the click target; each tap calls onSportNameClicked with no
        // argument.
        Text(sportName, modifier = Modifier.clickable { onSportNameClicked() })
        // When isToggleVisible turns false, the toggle leaves the composition and its remembered
        // state is dropped, so it is unchecked when shown again.
        if (isToggleVisible) ToggleableTextButton(toggleText, onToggleChanged)
    }
}

@Composable
fun ToggleableTextButton(text: String, onToggleChanged: (Boolean) -> Unit) {
    // The checked state lives here and always starts false. Callers cannot set it and only hear of
    // changes through onToggleChanged.
    var checked by remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text)
        // The local state is updated before the callback runs, so the switch redraws with the new
        // value even if the callback does nothing.
        Switch(checked = checked, onCheckedChange = { checked = it; onToggleChanged(it) })
    }
}

/**
 * Filled call-to-action button; when enabled is false, the Material Button ignores taps and
 * onClick is not called.
 */
@Composable
fun CtaPrimaryButton(enabled: Boolean, text: String, onClick: () -> Unit) {
    Button(onClick = onClick, enabled = enabled) { Text(text) }
}

/**
 * Outlined counterpart of CtaPrimaryButton with the same enabled and click rules.
 */
@Composable
fun CtaOutlineButton(enabled: Boolean, text: String, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick, enabled = enabled) { Text(text) }
}
