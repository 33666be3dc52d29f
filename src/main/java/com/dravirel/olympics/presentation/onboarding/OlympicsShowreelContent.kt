/*
 * The contents of the Olympics showreel's pages: each page's title and description.
 */
package com.dravirel.olympics.presentation.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravirel.olympics.R

/**
 * Uses the "tier_other" description string with the welcome title.
 */
@Composable
internal fun OlympicsShowreelWelcomeContent() = OlympicsShowreelPage(
    R.string.olympics_onboarding_welcome_title,
    R.string.olympics_onboarding_welcome_description_tier_other
)

@Composable
internal fun OlympicsShowreelCountryFavouritesContent() = OlympicsShowreelPage(
    R.string.olympics_onboarding_country_favourites_title,
    R.string.olympics_onboarding_country_favourites_description
)

@Composable
internal fun OlympicsShowreelNotificationsContent() = OlympicsShowreelPage(
    R.string.olympics_onboarding_notifications_title,
    R.string.olympics_onboarding_notifications_description
)

@Composable
internal fun OlympicsShowreelDoneContent() = OlympicsShowreelPage(
    R.string.olympics_onboarding_done_title,
    R.string.olympics_onboarding_done_description
)

/**
 * Takes string resource ids and resolves them with stringResource while composing. The title uses
 * headlineSmall and the description the default text style, in a full-size column with 16dp
 * padding and 12dp between the two.
 */
@Composable
private fun OlympicsShowreelPage(title: Int, description: Int) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(description))
    }
}
