/*
 * The Showkase browser components of favorites.ui: one value per preview, as ShowkaseUiCatalogModuleCodegen
 * lists them (each renders its component with its fixtures).
 */
package com.dravirel.uicomponents.ui.compose.favorites.ui

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Same favourite as the standalone entry, but inSeries shrinks the padding to 4 dp and hides the
 * fixture's subtitle.
 */
public val comeurosportuicomponentsuicomposefavoritesuiFavoritesCardsInSeriesFavoritesCardPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.favorites.ui_null_FavoritesCards_InSeriesFavoritesCardPreview_0_null",
    group = "Favorites Cards",
    componentName = "In Series Favorites Card Preview",
    componentKDoc = "",
    component = @Composable { FavoritesCard(FavoritesFixtures.favorite, inSeries = true) },
    isDefaultStyle = false
)

/**
 * inSeries keeps its default of false, which gives 8 dp of padding and the subtitle line under the
 * name.
 */
public val comeurosportuicomponentsuicomposefavoritesuiFavoritesCardsStandaloneFavoritesCardPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.favorites.ui_null_FavoritesCards_StandaloneFavoritesCardPreview_0_null",
    group = "Favorites Cards",
    componentName = "Standalone Favorites Card Preview",
    componentKDoc = "",
    component = @Composable { FavoritesCard(FavoritesFixtures.favorite) },
    isDefaultStyle = false
)

/**
 * The wide card places the image beside a bold name and subtitle rather than above them, and it
 * has no inSeries switch.
 */
public val comeurosportuicomponentsuicomposefavoritesuiFavoritesCardsWideFavoritesCardWidePreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.favorites.ui_null_FavoritesCardsWide_FavoritesCardWidePreview_0_null",
    group = "Favorites Cards Wide",
    componentName = "Favorites Card Wide Preview",
    componentKDoc = "",
    component = @Composable { FavoritesCardWide(FavoritesFixtures.favorite) },
    isDefaultStyle = false
)

/**
 * Three columns split the six fixtures into two rows of three.
 */
public val comeurosportuicomponentsuicomposefavoritesuiFavoritesGridFavoriteGridPhonePreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.favorites.ui_null_FavoritesGrid_FavoriteGridPhonePreview_0_null",
    group = "Favorites Grid",
    componentName = "Favorite Grid Phone Preview",
    componentKDoc = "",
    component = @Composable { FavoriteGrid(FavoritesFixtures.favorites, columns = 3) },
    isDefaultStyle = false
)

/**
 * Six columns put all six fixtures on a single row, and every cell is an in-series card without a
 * subtitle.
 */
public val comeurosportuicomponentsuicomposefavoritesuiFavoritesGridFavoriteGridTabletPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.favorites.ui_null_FavoritesGrid_FavoriteGridTabletPreview_0_null",
    group = "Favorites Grid",
    componentName = "Favorite Grid Tablet Preview",
    componentKDoc = "",
    component = @Composable { FavoriteGrid(FavoritesFixtures.favorites, columns = 6) },
    isDefaultStyle = false
)

/**
 * Phone tabs get 8 dp of horizontal padding, and the first tab is the bold one.
 */
public val comeurosportuicomponentsuicomposefavoritesuiFavoritesTabsFavoritesTabsPhonePreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.favorites.ui_null_FavoritesTabs_FavoritesTabsPhonePreview_0_null",
    group = "Favorites Tabs",
    componentName = "Favorites Tabs Phone Preview",
    componentKDoc = "",
    component = @Composable { FavoritesTabs(FavoritesFixtures.tabs, selected = 0) },
    isDefaultStyle = false
)

/**
 * Same list and selection as the phone entry; only the horizontal padding grows to 24 dp.
 */
public val comeurosportuicomponentsuicomposefavoritesuiFavoritesTabsFavoritesTabsTabletPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.favorites.ui_null_FavoritesTabs_FavoritesTabsTabletPreview_0_null",
    group = "Favorites Tabs",
    componentName = "Favorites Tabs Tablet Preview",
    componentKDoc = "",
    component = @Composable { FavoritesTabs(FavoritesFixtures.tabs, selected = 0, isTablet = true) },
    isDefaultStyle = false
)
