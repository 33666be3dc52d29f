/*
 * The user's favourites: a favourite's card (standalone, in a series, or wide), the grid of the
 * favourites and the tabs of their kinds.
 */
package com.dravirel.uicomponents.ui.compose.favorites.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dravirel.legacyuicomponents.widget.common.model.ImageUiModel
import com.dravirel.uicomponents.ui.compose.common.fixtures.ImageUiFixtures

/**
 * Both cards omit the line for a null subtitle, and image supplies only its placeholder drawable
 * resource here.
 */
data class FavoriteUiModel(val name: String, val subtitle: String?, val image: ImageUiModel)

@Composable
fun FavoritesCard(favorite: FavoriteUiModel, inSeries: Boolean = false) {
    /**
     * inSeries narrows the padding from 8 dp to 4 dp and drops the subtitle, which keeps the cards
     * packed by FavoriteGrid compact.
     */
    Column(Modifier.padding(if (inSeries) 4.dp else 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The name doubles as the content description, and the image is always the placeholder
        // drawable at a fixed 48 dp.
        Image(painterResource(favorite.image.placeHolderDrawableRes), contentDescription = favorite.name, modifier = Modifier.size(48.dp))
        Text(favorite.name)
        if (!inSeries) favorite.subtitle?.let { Text(it) }
    }
}

@Composable
fun FavoritesCardWide(favorite: FavoriteUiModel) {
    Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(favorite.image.placeHolderDrawableRes), contentDescription = favorite.name, modifier = Modifier.size(48.dp))
        Column {
            // The leading space puts one blank character between the image and each text line,
            // because the Row adds no spacing between its children.
            Text(" ${favorite.name}", fontWeight = FontWeight.Bold)
            favorite.subtitle?.let { Text(" $it") }
        }
    }
}

@Composable
fun FavoriteGrid(favorites: List<FavoriteUiModel>, columns: Int) {
    Column {
        // chunked splits the list into rows of at most columns items, and the last row keeps the
        // remainder: the six fixtures give two rows of three at 3 columns and one row of six at 6.
        // A zero or negative columns makes chunked throw, and an empty list draws nothing.
        favorites.chunked(columns).forEach { row -> Row { row.forEach { FavoritesCard(it, inSeries = true) } } }
    }
}

@Composable
fun FavoritesTabs(tabs: List<String>, selected: Int, isTablet: Boolean = false) {
    Row(Modifier.padding(horizontal = if (isTablet) 24.dp else 8.dp)) {
        // A tab is bold only when its index equals selected, so an index outside the list leaves
        // every tab at normal weight.
        tabs.forEachIndexed { i, tab ->
            Text(tab, fontWeight = if (i == selected) FontWeight.Bold else FontWeight.Normal, modifier = Modifier.padding(8.dp))
        }
    }
}

/** The fixtures of the favourites' previews. */
object FavoritesFixtures {
    val favorite = FavoriteUiModel("OGC Nice", "Ligue 1", ImageUiFixtures.buildImage())
    /**
     * These variants are built by copy from favorite, and the three with a null subtitle exercise
     * the cards' missing-subtitle branch.
     */
    val favorites = listOf(
        favorite, favorite.copy(name = "Ajaccio"), favorite.copy(name = "Tennis", subtitle = null),
        favorite.copy(name = "Cycling", subtitle = null), favorite.copy(name = "Formula 1", subtitle = null), favorite.copy(name = "C. Alcaraz", subtitle = "Tennis"),
    )
    val tabs = listOf("All", "Sports", "Competitions", "Teams", "Players")
}
