/*
 * A regular page of the onboarding showreel: its title, its text and its button; tablets give the
 * texts wider margins (the most in landscape).
 */
package com.dravirel.uicomponents.ui.compose.onboarding.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ShowreelPageUiModel(val title: String, val text: String, val button: String)

@Composable
fun ShowreelRegularPage(page: ShowreelPageUiModel, margin: Dp = 16.dp, onButtonClicked: () -> Unit = {}) {
    Column(Modifier.fillMaxWidth().padding(horizontal = margin, vertical = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(page.title, fontWeight = FontWeight.Bold)
        Text(page.text)
        Button(onClick = onButtonClicked) { Text(page.button) }
    }
}

/** The fixture of the showreel's previews. */
val showreelPageFixture = ShowreelPageUiModel("Your sports, your way", "Follow your favourite teams and players and never miss a moment.", "Next")
