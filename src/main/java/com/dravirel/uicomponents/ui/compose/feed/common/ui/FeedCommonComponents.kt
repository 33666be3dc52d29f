/*
 * The feed's shared components: "more on this topic" (a topic's articles), and the multiple card
 * component (secondary cards, then tertiary cards, then additional content).
 */
package com.dravirel.uicomponents.ui.compose.feed.common.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dravirel.uicomponents.ui.compose.feed.secondary.ui.AlternateHeaderBlocCardSingle
import com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.TertiarySportCard
import com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.TertiarySportCardFixtures

@Composable
fun MoreOnThisTopicComponent(title: String, articles: List<String>, isTablet: Boolean = false) {
    // Tablets get 16 dp of padding instead of 8 dp.
    Column(Modifier.fillMaxWidth().padding(if (isTablet) 16.dp else 8.dp)) {
        Text(title, fontWeight = FontWeight.Bold)
        // Each article becomes one bulleted line, so an empty list leaves only the bold title.
        articles.forEach { Text("• $it") }
    }
}

/**
 * Stacks three sections in a fixed order: one single card per secondary title, tertiary copies of
 * one fixture card, then each additional string as a padded text line.
 */
@Composable
fun MultipleCardComponent(secondary: List<String>, tertiary: Int, additional: List<String>, isTablet: Boolean = false) {
    Column(Modifier.fillMaxWidth()) {
        // Every secondary card gets the overline Football and an empty label text, so Label draws
        // nothing for these cards.
        secondary.forEach { AlternateHeaderBlocCardSingle(overline = "Football", title = it, labelText = "", labelColor = Color.Red, isTablet = isTablet) }
        // tertiary is a count, not data: each repetition draws the same team-sport fixture, and a
        // count of zero or less draws none.
        repeat(tertiary) { TertiarySportCard(TertiarySportCardFixtures.teamSport, isTablet) }
        additional.forEach { Text(it, modifier = Modifier.padding(8.dp)) }
    }
}

/** The fixtures of the feed's shared components' previews. */
object FeedCommonFixtures {
    const val TOPIC = "More on this topic"
    val articles = listOf("Nice go top of Ligue 1", "Ajaccio's coach: 'We will come back'", "The table after matchday 17")
    val secondary = listOf("Nice go top of Ligue 1", "Ajaccio's coach: 'We will come back'")
    val additional = listOf("See all the results", "See the table")
}
