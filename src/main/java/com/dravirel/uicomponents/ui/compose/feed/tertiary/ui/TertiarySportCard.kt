/*
 * The tertiary card of a sport event in a feed (team, set and ranking sports): the competition,
 * each participant with its score or result, and the event's state.
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Scores pair with participants by index, so scores[i] belongs to participants[i]. Either list may
 * be shorter than the other or empty.
 */
data class TertiarySportCardModel(
    val competition: String,
    val participants: List<String>,
    val scores: List<String>,
    val status: String,
)

/**
 * Renders the competition and status on one row, then one row per participant; isTablet changes
 * only the padding.
 */
@Composable
fun TertiarySportCard(model: TertiarySportCardModel, isTablet: Boolean = false) {
    /**
     * Padding is 16 dp on tablets and 8 dp on phones.
     */
    Column(Modifier.fillMaxWidth().padding(if (isTablet) 16.dp else 8.dp)) {
        Row { Text(model.competition); Text("  ${model.status}", fontWeight = FontWeight.Bold) }
        // getOrNull lets a participant without a matching score show only its name, as in an
        // upcoming match whose score list is empty. Scores beyond the number of participants are
        // never drawn.
        model.participants.forEachIndexed { i, name ->
            Row { Text(name); model.scores.getOrNull(i)?.let { Text("  $it", fontWeight = FontWeight.Bold) } }
        }
    }
}

/** The fixtures of the tertiary sport cards' previews. */
object TertiarySportCardFixtures {
    /**
     * Team-sport fixture: two clubs, scores "2" and "1", status "Full time". The team-sport
     * previews copy it.
     */
    val teamSport = TertiarySportCardModel("Ligue 1", listOf("OGC Nice", "Ajaccio"), listOf("2", "1"), "Full time")
    val setSport = TertiarySportCardModel("Roland-Garros", listOf("C. Alcaraz", "J. Sinner"), listOf("6 4 7", "3 6 5"), "Live")
    /**
     * Ranking fixture: three riders whose score strings are a time and two gaps.
     * TertiaryRankingSportCardUi reuses it for every badge.
     */
    val rankingSport = TertiarySportCardModel("Tour de France - Stage 12", listOf("1. T. Pogačar", "2. J. Vingegaard", "3. R. Evenepoel"), listOf("4:12:03", "+0:08", "+1:15"), "Finished")
}

/**
 * These three previews keep the default isTablet false.
 */
@Composable
fun TertiaryCardTeamSportPreview() = TertiarySportCard(TertiarySportCardFixtures.teamSport)

@Composable
fun TertiaryCardSetSportPreview() = TertiarySportCard(TertiarySportCardFixtures.setSport)

@Composable
fun TertiaryCardRankingSportPreview() = TertiarySportCard(TertiarySportCardFixtures.rankingSport)
