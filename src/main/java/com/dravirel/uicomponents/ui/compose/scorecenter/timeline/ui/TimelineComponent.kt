/*
 * A match's timeline: the side items (goals, cards, substitutions, tries, ...) of the home team on
 * the left and of the away team on the right, and the centre items (kick-off, half time, full time,
 * extra time, penalties) across; with the fixtures its previews show.
 */
package com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Draws a match timeline as one full-width column, taking the items in the caller's list order and
 * sending each TimelineItemUi to the side or centre composable. Side events hug the start edge for
 * HOME and the end edge for AWAY, and centre items are centred with an optional score and
 * shout-out. No sorting is done, so list order is screen order. TimelineFixtures builds sample
 * events and a sample list, which the preview functions pass to TimelineComponent, some with
 * isTablet set to widen the side padding.
 */
enum class TimelineSide { HOME, AWAY }

/**
 * label is the word after the minute in a side row's bold header, e.g. "23' Goal".
 */
enum class TimelineEventType(val label: String) {
    GOAL("Goal"), OWN_GOAL("Own goal"), PENALTY("Penalty"), MISSED_PENALTY("Missed penalty"),
    PENALTY_TRY("Penalty try"), TRY("Try"), CONVERSION("Conversion"), RED_CARD("Red card"),
    YELLOW_CARD("Yellow card"), SUBSTITUTION("Substitution")
}

/** One side item: [secondPlayer] is the assist of a goal or the player who goes off. */
data class TimelineSideEventUi(
    val side: TimelineSide,
    val type: TimelineEventType,
    val minute: String,
    val player: String,
    val secondPlayer: String? = null,
)

/** One centre item: the period's label, the score then, and the shout-out of a period if any. */
data class TimelineCenterItemUi(val label: String, val score: String? = null, val shoutout: String? = null)

/**
 * Lets one list mix side events and centre items; the when in TimelineComponent covers both
 * subclasses, so a new subclass needs a new branch there.
 */
sealed class TimelineItemUi {
    data class Side(val event: TimelineSideEventUi) : TimelineItemUi()
    data class Center(val item: TimelineCenterItemUi) : TimelineItemUi()
}

@Composable
fun TimelineSideComponent(event: TimelineSideEventUi, isTablet: Boolean = false) {
    // Only HOME takes the start edge; every other side value lands on the end edge.
    val horizontal = if (event.side == TimelineSide.HOME) Alignment.Start else Alignment.End
    // Horizontal padding is 24dp on tablet and 8dp on phone; vertical padding is 4dp either way.
    Column(Modifier.fillMaxWidth().padding(horizontal = if (isTablet) 24.dp else 8.dp, vertical = 4.dp), horizontalAlignment = horizontal) {
        Text("${event.minute} ${event.type.label}", fontWeight = FontWeight.Bold)
        Text(event.player)
        // A null secondPlayer adds no third line; otherwise SUBSTITUTION prefixes "Off:" and every
        // other type prefixes "Assist:".
        event.secondPlayer?.let { Text(if (event.type == TimelineEventType.SUBSTITUTION) "Off: $it" else "Assist: $it") }
    }
}

@Composable
fun TimelineCenterComponent(item: TimelineCenterItemUi) {
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Label and score sit side by side 8dp apart; a null score leaves the label alone, as in
        // the kick-off fixture.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(item.label, fontWeight = FontWeight.Bold)
            item.score?.let { Text(it) }
        }
        // The shout-out goes on its own line under the label row.
        item.shoutout?.let { Text(it) }
    }
}

@Composable
fun TimelineComponent(items: List<TimelineItemUi>, isTablet: Boolean = false) {
    Column(Modifier.fillMaxWidth()) {
        // Every item is composed at once inside a plain Column, with no keys and no lazy loading.
        items.forEach {
            when (it) {
                is TimelineItemUi.Side -> TimelineSideComponent(it.event, isTablet)
                is TimelineItemUi.Center -> TimelineCenterComponent(it.item)
            }
        }
    }
}

/** The fixtures of the timeline's previews. */
object TimelineFixtures {
    /**
     * Fixed sample data: HOME gives "23'" and the home player, AWAY gives "67'" and the away
     * player; a second player is set only for GOAL or SUBSTITUTION with withSecondPlayer true, so
     * side(HOME, YELLOW_CARD) has none.
     */
    fun side(side: TimelineSide, type: TimelineEventType, withSecondPlayer: Boolean = true) = TimelineSideEventUi(
        side = side,
        type = type,
        minute = "${if (side == TimelineSide.HOME) 23 else 67}'",
        player = if (side == TimelineSide.HOME) "Kylian Mbappé" else "Erling Haaland",
        secondPlayer = if (withSecondPlayer && (type == TimelineEventType.GOAL || type == TimelineEventType.SUBSTITUTION)) {
            if (side == TimelineSide.HOME) "Antoine Griezmann" else "Martin Ødegaard"
        } else null,
    )

    /**
     * score defaults to "1 - 1", so a centre item without a score needs an explicit null.
     */
    fun center(label: String, score: String? = "1 - 1", shoutout: String? = null) = TimelineCenterItemUi(label, score, shoutout)

    /**
     * KO passes a null score, HT shows "1 - 0", and FT falls back to the default "1 - 1".
     */
    val list = listOf(
        TimelineItemUi.Center(center("KO", score = null)),
        TimelineItemUi.Side(side(TimelineSide.HOME, TimelineEventType.GOAL)),
        TimelineItemUi.Side(side(TimelineSide.AWAY, TimelineEventType.YELLOW_CARD)),
        TimelineItemUi.Center(center("HT", score = "1 - 0")),
        TimelineItemUi.Side(side(TimelineSide.AWAY, TimelineEventType.GOAL)),
        TimelineItemUi.Side(side(TimelineSide.HOME, TimelineEventType.SUBSTITUTION)),
        TimelineItemUi.Center(center("FT")),
    )
}

@Composable
fun PhoneTimelineListPreview() = TimelineComponent(TimelineFixtures.list)

/**
 * withSecondPlayer = false gives a home goal with no assist line.
 */
@Composable
fun PhoneTimelineGoalHomeNoAssistPreview() =
    TimelineComponent(listOf(TimelineItemUi.Side(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.GOAL, withSecondPlayer = false))))

/**
 * Shows the "Off:" line with the 24dp tablet padding.
 */
@Composable
fun TabletTimelineSubstitutionPreview() =
    TimelineComponent(listOf(TimelineItemUi.Side(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.SUBSTITUTION))), isTablet = true)

@Composable
fun TabletTimelineYellowCardHomePreview() =
    TimelineComponent(listOf(TimelineItemUi.Side(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.YELLOW_CARD))), isTablet = true)
