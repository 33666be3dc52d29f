/*
 * The live box of the score centre when the day has no event: its message and the button to the
 * next day with events.
 */
package com.dravirel.uicomponents.ui.compose.scorecenter.livebox.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LiveBoxNoEventComponent(message: String, nextEventDay: String?, isTablet: Boolean = false, onNextEventClicked: () -> Unit = {}) {
    Column(Modifier.fillMaxWidth().padding(if (isTablet) 48.dp else 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(message)
        nextEventDay?.let { OutlinedButton(onClick = onNextEventClicked) { Text(it) } }
    }
}

/** The fixtures of the live box's previews. */
object LiveBoxFixtures {
    const val NO_EVENT = "No events on this day"
    const val NEXT_EVENT_DAY = "Go to Sunday 21 December"
}
