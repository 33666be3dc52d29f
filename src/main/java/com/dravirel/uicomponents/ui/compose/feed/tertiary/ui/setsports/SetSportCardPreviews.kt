/*
 * The previews of the set-sport (tennis, volleyball, ...) tertiary card: upcoming, live, live in
 * doubles, live with no data yet, finished.
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.setsports

import androidx.compose.runtime.Composable
import com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.TertiarySportCard
import com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.TertiarySportCardFixtures

private val fixture = TertiarySportCardFixtures.setSport

@Composable
fun SetSportUpcomingCardPreview() = TertiarySportCard(fixture.copy(scores = emptyList(), status = "14:00"))

@Composable
fun SetSportLiveCardPreview() = TertiarySportCard(fixture)

@Composable
fun SetSportLiveDoublesCardPreview() = TertiarySportCard(
    fixture.copy(participants = listOf("Granollers / Zeballos", "Bopanna / Ebden"), scores = listOf("6 3", "4 5"))
)

@Composable
fun SetSportLiveNoDataCardPreview() = TertiarySportCard(fixture.copy(scores = emptyList()))

@Composable
fun SetSportFinishedCardPreview() = TertiarySportCard(fixture.copy(status = "Finished"))
