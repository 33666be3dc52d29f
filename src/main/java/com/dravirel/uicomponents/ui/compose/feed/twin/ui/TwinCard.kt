/*
 * The twin card of a feed: a competition's logo and title over its two teams, the date and time of
 * the match, and, once it has them, the states and the scores.
 */
package com.dravirel.uicomponents.ui.compose.feed.twin.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun TwinCardParams(
    title: String,
    shortTitle: String,
    teams: List<String>,
    dates: String,
    times: String,
    @DrawableRes logo: Int,
    states: List<String> = emptyList(),
    scores: List<Int> = emptyList(),
) {
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        Row {
            Image(painterResource(logo), contentDescription = shortTitle, modifier = Modifier.size(24.dp))
            Text(" $title", fontWeight = FontWeight.Bold)
        }
        teams.forEachIndexed { i, team -> Text("$team ${scores.getOrNull(i) ?: ""}".trim()) }
        Text("$times $dates")
        states.forEach { Text(it) }
    }
}
