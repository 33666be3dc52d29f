/*
 * The secondary cards of a feed (the "alternate header bloc" cards): A cards with a header and a
 * list of bodies (multimedia, multiplex), with one body (podcast, video, external content, sport
 * event), and the B card with its texts given directly.
 */
package com.dravirel.uicomponents.ui.compose.feed.secondary.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * An empty videoDuration or labelText makes the multimedia card skip that line.
 */
data class AlternateHeaderBlocCardBodyMultimediaModel(
    val title: String, val asset: String, val videoDuration: String, val labelColor: Color, val labelText: String,
)

/**
 * Each overline is drawn as its own line above the label, while title and date are always shown.
 */
data class AlternateHeaderBlocCardBodyMultiplexModel(
    val overlines: List<String>, val title: String, val date: String, val asset: String, val labelColor: Color, val labelText: String,
)

/**
 * The podcast card skips only an empty insight and always draws overline, title, author and
 * content.
 */
data class AlternateHeaderBlocCardBodyPodcastModel(
    val title: String, val overline: String, val author: String, val content: String, val asset: String, val insight: String,
)

/** The event of a sport-event card: its competition, its participants and their scores, its state. */
data class AlternateHeaderBlocCardSportEventModel(
    val competition: String, val participants: List<String>, val scores: List<String>, val status: String,
)

/**
 * Treats null and empty strings alike and skips their line, so a header can show the title only,
 * the subtitle only, or nothing.
 */
@Composable
private fun Header(title: String?, subtitle: String?) {
    if (!title.isNullOrEmpty()) Text(title, fontWeight = FontWeight.Bold)
    if (!subtitle.isNullOrEmpty()) Text(subtitle)
}

/**
 * An empty text draws nothing, which is how MultipleCardComponent hides the label on its single
 * cards.
 */
@Composable
private fun Label(text: String, color: Color) {
    if (text.isNotEmpty()) Text(text, color = color)
}

/**
 * Draws the header once, then for each body its label, its title and an optional duration, so an
 * empty content list leaves only the header.
 */
@Composable
fun AlternateHeaderBlocCardMultimedia(title: String, subtitle: String, content: List<AlternateHeaderBlocCardBodyMultimediaModel>) {
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        Header(title, subtitle)
        content.forEach {
            Label(it.labelText, it.labelColor)
            Text(it.title)
            if (it.videoDuration.isNotEmpty()) Text(it.videoDuration)
        }
    }
}

/**
 * In each body the overlines come first, so a body with two overlines draws two lines before its
 * label and bold title.
 */
@Composable
fun AlternateHeaderBlocCardMultiplex(title: String, subtitle: String, content: List<AlternateHeaderBlocCardBodyMultiplexModel>) {
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        Header(title, subtitle)
        content.forEach {
            it.overlines.forEach { overline -> Text(overline) }
            Label(it.labelText, it.labelColor)
            Text(it.title, fontWeight = FontWeight.Bold)
            Text(it.date)
        }
    }
}

/**
 * Takes one body rather than a list, and has no header.
 */
@Composable
fun AlternateHeaderBlocCardPodcast(content: AlternateHeaderBlocCardBodyPodcastModel) {
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        Text(content.overline)
        Text(content.title, fontWeight = FontWeight.Bold)
        Text(content.author)
        Text(content.content)
        if (content.insight.isNotEmpty()) Text(content.insight)
    }
}

/**
 * Reverses the order of the list cards: the overlines and the label come before the header's title
 * and subtitle.
 */
@Composable
fun AlternateHeaderBlocCardB(title: String, subtitle: String, overlines: List<String>, labelText: String, labelColor: Color) {
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        overlines.forEach { Text(it) }
        Label(labelText, labelColor)
        Header(title, subtitle)
    }
}

/** A card with one video or one external content: its overline, title and the label over it. */
@Composable
fun AlternateHeaderBlocCardSingle(overline: String, title: String, labelText: String, labelColor: Color, isTablet: Boolean = false) {
    // isTablet only raises the padding from 8 dp to 16 dp.
    Column(Modifier.fillMaxWidth().padding(if (isTablet) 16.dp else 8.dp)) {
        Text(overline)
        Label(labelText, labelColor)
        Text(title, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun AlternateHeaderBlocCardSportEvent(event: AlternateHeaderBlocCardSportEventModel, isTablet: Boolean = false) {
    Column(Modifier.fillMaxWidth().padding(if (isTablet) 16.dp else 8.dp)) {
        Text(event.competition)
        // Scores pair with participants by index, a missing score becomes an empty string, and
        // trim drops the trailing space: participants [A, B] with scores [2] give "A 2" and "B".
        // Extra scores are never drawn.
        event.participants.forEachIndexed { i, name -> Text("$name ${event.scores.getOrElse(i) { "" }}".trim()) }
        Text(event.status, fontWeight = FontWeight.Bold)
    }
}

/** The fixtures of the secondary cards' previews. */
object SecondaryCardFixtures {
    val podcast = AlternateHeaderBlocCardBodyPodcastModel(
        title = "The Power Hour", overline = "Podcast", author = "Eurosport", content = "Episode 12: the title race", asset = "", insight = "32 min",
    )
    /**
     * One fixture per score shape: single goal counts here, then numbers per set, then times with
     * a gap behind the leader.
     */
    val teamSportEvent = AlternateHeaderBlocCardSportEventModel("Ligue 1", listOf("OGC Nice", "Ajaccio"), listOf("2", "1"), "Full time")
    val setSportEvent = AlternateHeaderBlocCardSportEventModel("Roland-Garros", listOf("C. Alcaraz", "J. Sinner"), listOf("6 4 7", "3 6 5"), "Live")
    val rankingSportEvent = AlternateHeaderBlocCardSportEventModel("Tour de France - Stage 12", listOf("1. T. Pogačar", "2. J. Vingegaard"), listOf("4:12:03", "+0:08"), "Finished")
}
