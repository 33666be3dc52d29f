/*
 * The parts of an article page on tablets: the article's information (author, date, reading
 * time), the title of its tags, the editors' pick and the teaser text.
 */
package com.dravirel.uicomponents.ui.compose.article.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Shows the author in bold over one line that holds both the date and the reading time.
 */
@Composable
fun ArticleInformation(author: String, date: String, readingTime: String) {
    Column(Modifier.padding(16.dp)) {
        Text(author, fontWeight = FontWeight.Bold)
        // The two values are joined with a middle dot. For example, a reading time of "4 min read"
        // ends the line as "· 4 min read".
        Text("$date · $readingTime")
    }
}

@Composable
fun ArticleTagsTitle(title: String, tags: List<String>) {
    Column(Modifier.padding(16.dp)) {
        Text(title, fontWeight = FontWeight.Bold)
        // Puts two spaces on each side of every dot. The fixture tags give "Football  ·  Ligue 1
        // ·  OGC Nice", and an empty list gives an empty line under the title.
        Text(tags.joinToString("  ·  "))
    }
}

@Composable
fun ArticleEditorsPick(title: String, articles: List<String>) {
    Column(Modifier.padding(16.dp)) {
        Text(title, fontWeight = FontWeight.Bold)
        // Shows one Text per article, in list order, under the bold title. An empty list leaves
        // only the title.
        articles.forEach { Text(it) }
    }
}

@Composable
fun ArticleTeaserText(text: String) {
    // Uses the same 16dp padding as the other article parts, so they line up when stacked.
    Text(text, fontStyle = FontStyle.Italic, modifier = Modifier.padding(16.dp))
}

/** The fixtures of the article previews. */
object ArticleFixtures {
    const val AUTHOR = "Eurosport"
    const val DATE = "17/12/2026 at 18:32"
    const val READING_TIME = "4 min read"
    /**
     * These tags feed the tags-title preview, where they are joined into a single line.
     */
    val tags = listOf("Football", "Ligue 1", "OGC Nice")
    val editorsPick = listOf("Verstappen's new company is the most valuable in Formula 1", "Alcaraz and Sinner meet again in Paris")
    const val TEASER = "Nice beat Ajaccio 2-1 to go top of the table for the first time this season."
}
