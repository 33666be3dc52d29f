/*
 * The common components of the screens: the generic action button, the generic toolbar (back,
 * logo, title, close and actions, as a screen asks), the logo loader and the section title.
 */
package com.dravirel.uicomponents.ui.compose.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dravirel.uicomponents.R

/**
 * On tablets the button is as wide as its text, with 64dp of padding on each side. On phones it
 * fills the available width.
 */
@Composable
fun GenericActionButton(text: String, isTablet: Boolean = false, onClick: () -> Unit = {}) {
    Button(onClick = onClick, modifier = if (isTablet) Modifier.padding(horizontal = 64.dp) else Modifier.fillMaxWidth()) { Text(text) }
}

/**
 * Every part is optional. Each part that is present is drawn left to right in this order: back
 * arrow, logo, title, actions, close mark.
 */
@Composable
fun GenericToolbar(
    title: String? = null,
    showBack: Boolean = false,
    showLogo: Boolean = false,
    showClose: Boolean = false,
    actions: List<String> = emptyList(),
    isTablet: Boolean = false,
) {
    // Tablets get 24dp of side padding and phones 8dp. Both get 8dp of vertical padding. Children
    // are centred vertically, so the 24dp logo and the texts share a middle line.
    Row(Modifier.fillMaxWidth().padding(horizontal = if (isTablet) 24.dp else 8.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (showBack) Text("←  ")
        if (showLogo) Image(painterResource(R.drawable.logo_short), contentDescription = null, modifier = Modifier.size(24.dp))
        // Only the title takes weight 1, so when it is present it pushes the actions and the close
        // mark to the end. Without a title, every part sits packed at the start of the row.
        title?.let { Text(it, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f)) }
        // Each action appears as its label text after two spaces, not as an icon.
        actions.forEach { Text("  $it") }
        if (showClose) Text("  ✕")
    }
}

@Composable
fun LogoLoader(isTablet: Boolean = false) {
    // Centres the logo over an indeterminate spinner. Tablets use 48dp of padding and a 64dp logo;
    // phones use 24dp and 48dp.
    Column(Modifier.padding(if (isTablet) 48.dp else 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painterResource(R.drawable.logo_short), contentDescription = null, modifier = Modifier.size(if (isTablet) 64.dp else 48.dp))
        CircularProgressIndicator()
    }
}

@Composable
fun SectionTitle(title: String, isTablet: Boolean = false) {
    // Uses the same side padding as the toolbar, 24dp on tablets and 8dp on phones, so a section
    // title lines up with the toolbar's content.
    Text(title, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = if (isTablet) 24.dp else 8.dp, vertical = 8.dp))
}

/** The fixtures of the previews: the title and the actions of a screen's toolbar. */
object GenericComponentsFixtures {
    const val TITLE = "Premier League"
    /**
     * Two labels are enough to show the spacing between actions. Each label is drawn as text with
     * two leading spaces.
     */
    val actions = listOf("Search", "Share")
}
