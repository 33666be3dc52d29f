/*
 * The tertiary card of a ranking-sport event (cycling, motor sports, ...) with its live badge:
 * upcoming (the start time), live (the leaders so far, or no data yet) or finished (the podium).
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.rankingsports

import androidx.compose.runtime.Composable
import com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.TertiarySportCard
import com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.TertiarySportCardFixtures

sealed class LiveBadgeItem(val label: String) {
    object Upcoming : LiveBadgeItem("Upcoming")
    object Live : LiveBadgeItem("Live")
    object Finished : LiveBadgeItem("Finished")
}

@Composable
fun TertiaryRankingSportCardUi(badge: LiveBadgeItem, hasData: Boolean = true, isTablet: Boolean = false) {
    val fixture = TertiarySportCardFixtures.rankingSport
    val model = when {
        badge == LiveBadgeItem.Upcoming -> fixture.copy(participants = emptyList(), scores = emptyList(), status = "14:05")
        !hasData -> fixture.copy(participants = emptyList(), scores = emptyList(), status = badge.label)
        else -> fixture.copy(status = badge.label)
    }
    TertiarySportCard(model, isTablet)
}
