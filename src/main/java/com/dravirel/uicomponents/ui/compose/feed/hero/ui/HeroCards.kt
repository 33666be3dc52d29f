/*
 * The hero cards of a feed: the A card (an article, a video, an external content, a podcast, a
 * multiplex, a premium live or replay, or a match with its data before, during or after it) and
 * the B card.
 */
package com.dravirel.uicomponents.ui.compose.feed.hero.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.TertiarySportCard
import com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.TertiarySportCardModel

/**
 * One model serves both hero cards: label, subtitle and match default to null, and HeroB reads
 * only overline and title.
 */
data class HeroUiModel(
    val overline: String,
    val title: String,
    val subtitle: String? = null,
    val label: String? = null,
    val match: TertiarySportCardModel? = null,
)

/**
 * Draws from top to bottom the red bold label, the overline, the bold title, the subtitle and a
 * sport card for match, skipping each null optional. The article fixture therefore shows only its
 * overline and title.
 */
@Composable
fun HeroA(model: HeroUiModel) {
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        model.label?.let { Text(it, color = Color.Red, fontWeight = FontWeight.Bold) }
        Text(model.overline)
        Text(model.title, fontWeight = FontWeight.Bold)
        model.subtitle?.let { Text(it) }
        // The card is called with the model alone, so its second parameter keeps its default.
        model.match?.let { TertiarySportCard(it) }
    }
}

/**
 * Unlike HeroA, it puts the title above the overline, pads by 16 dp and ignores label, subtitle
 * and match.
 */
@Composable
fun HeroB(model: HeroUiModel) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(model.title, fontWeight = FontWeight.Bold)
        Text(model.overline)
    }
}

/** The fixtures of the hero cards' previews. */
object HeroFixtures {
    val article = HeroUiModel("Football", "Nice go top of Ligue 1")
    /**
     * Keeps the overline of article and adds a long title and a subtitle, which exercises
     * wrapping.
     */
    val longArticle = article.copy(
        title = "If you're only going to achieve a couple of finishes this season, you should probably go for it: Nice go top of Ligue 1",
        subtitle = "A late goal at the Allianz Riviera",
    )
    val video = HeroUiModel("Video", "The best goals of the week", label = "02:31")
    val external = HeroUiModel("Partner", "The transfer window, live", label = "External")
    val podcast = HeroUiModel("Podcast", "The Power Hour", subtitle = "Episode 12: the title race")
    val multiplex = HeroUiModel("Ligue 1", "Multiplex: matchday 17", label = "Live")
    val premiumLive = HeroUiModel("Tennis", "Roland-Garros: Alcaraz v Sinner", label = "Live")
    /**
     * copy keeps every field of premiumLive and swaps only the label.
     */
    val premiumReplay = premiumLive.copy(label = "Replay")
    /**
     * Scores are strings matched to participants by index, and in this set-sport fixture each
     * string holds one number per set, separated by spaces.
     */
    val setSportMatch = TertiarySportCardModel("Roland-Garros", listOf("C. Alcaraz", "J. Sinner"), listOf("6 4", "3 6"), "Live")
    /**
     * In the team-sport fixture each score string is a single goal count, and the status holds the
     * match minute.
     */
    val teamSportMatch = TertiarySportCardModel("Ligue 1", listOf("OGC Nice", "Ajaccio"), listOf("1", "0"), "54'")
}
