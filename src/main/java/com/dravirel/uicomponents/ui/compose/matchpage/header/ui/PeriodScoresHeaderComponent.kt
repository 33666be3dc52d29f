/*
 * The header of a match page that shows the score of each period (sets, quarters, ...) for the two
 * participants.
 */
package com.dravirel.uicomponents.ui.compose.matchpage.header.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One row of the table: a participant's name and one score text per period. The header places
 * scores by index under the period labels, so the order of scores must match the order of periods.
 * A row with fewer scores leaves its last columns blank, and a row with more runs past the last
 * label.
 */
data class PeriodScoresRowUiModel(val participant: String, val scores: List<String>)

@Composable
fun PeriodScoresHeaderComponent(periods: List<String>, rows: List<PeriodScoresRowUiModel>, nameWidth: Dp = 120.dp) {
    Column(Modifier.padding(8.dp)) {
        Row {
            // This blank cell is as wide as the name column, so the period labels start where the
            // score columns of the rows below start.
            Text("", Modifier.width(nameWidth))
            // Each period label and each score gets the same fixed 32 dp width, which is what
            // keeps every score under its period label.
            periods.forEach { Text(it, Modifier.width(32.dp), fontWeight = FontWeight.Bold) }
        }
        rows.forEach { row ->
            Row {
                Text(row.participant, Modifier.width(nameWidth))
                row.scores.forEach { Text(it, Modifier.width(32.dp)) }
            }
        }
    }
}

/** The fixtures of the header's previews. */
object PeriodScoresFixtures {
    /**
     * Three periods with three scores in each fixture row, so every column of the preview is
     * filled.
     */
    val periods = listOf("1", "2", "3")
    val rows = listOf(PeriodScoresRowUiModel("C. Alcaraz", listOf("6", "4", "7")), PeriodScoresRowUiModel("J. Sinner", listOf("3", "6", "5")))
}
