/*
 * The previews of the team-sport tertiary card (upcoming, live, finished) and of its score box.
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.teamsports

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.TertiarySportCard
import com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.TertiarySportCardFixtures

private val fixture = TertiarySportCardFixtures.teamSport

/** The score box of a team-sport match: the two scores side by side. */
@Composable
fun TeamSportScoreBox(homeScore: String, awayScore: String) {
    Row { Text(homeScore, fontWeight = FontWeight.Bold); Text(" - "); Text(awayScore, fontWeight = FontWeight.Bold) }
}

@Composable
fun TeamSportUpcomingCardCardPreview() = TertiarySportCard(fixture.copy(scores = emptyList(), status = "21:00"))

@Composable
fun TeamSportLiveCardPreview() = TertiarySportCard(fixture.copy(status = "54'"))

@Composable
fun TeamSportFinishedCardPreview() = TertiarySportCard(fixture)

@Composable
fun TeamSportScoreBoxPreview() = TeamSportScoreBox(fixture.scores[0], fixture.scores[1])
