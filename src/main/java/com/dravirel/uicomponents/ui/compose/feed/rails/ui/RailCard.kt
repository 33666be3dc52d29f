/*
 * A card of a rail: a video program's title, its channel and its time.
 */
package com.dravirel.uicomponents.ui.compose.feed.rails.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

data class RailVideoProgramUiModel(val title: String, val channel: String, val time: String)

@Composable
fun RailCard(program: RailVideoProgramUiModel, isTablet: Boolean = false) {
    Column(Modifier.width(if (isTablet) 280.dp else 200.dp).padding(8.dp)) {
        Text(program.title, fontWeight = FontWeight.Bold)
        Text(program.channel)
        Text(program.time)
    }
}

/** The fixture of the rail card's previews. */
val railVideoProgramFixture = RailVideoProgramUiModel("Roland-Garros: the day's best points", "Eurosport 1", "20:00 - 21:00")
