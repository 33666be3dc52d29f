/*
 * Picks a row or grid of story or clip tiles and connects it to a view model chosen by the kind of
 * data model. The data model supplies the style, theme, id and display limit, and the view model
 * supplies the tile list and the selected id as flows. Several launched effects bind the view
 * model to the delegate: when the id changes, when the player is dismissed, and each time the
 * lifecycle resumes. They also attach a reload callback to the list state and run a search when
 * one is given. A string key built from the configuration goes to animation checks, tile clicks
 * and grid tracking.
 */
package com.torsano.ui.compose.components.lists

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torsano.Storyteller
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.data.StorytellerDataModel
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.ThemeType
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.entities.theme.builders.UiThemeBuilder
import com.torsano.search.AdSelection
import com.torsano.ui.compose.components.lists.grid.StorytellerGrid
import com.torsano.ui.compose.components.lists.grid.StorytellerGridState
import com.torsano.ui.compose.components.lists.row.StorytellerDataState
import com.torsano.ui.compose.components.lists.row.StorytellerRow
import com.torsano.ui.compose.components.lists.row.StorytellerRowState
import com.torsano.ui.compose.viewmodel.StorytellerClipsEntryPointViewModel
import com.torsano.ui.compose.viewmodel.StorytellerEntryPointViewModel
import com.torsano.ui.compose.viewmodel.StorytellerStoriesEntryPointViewModel
import com.torsano.ui.list.StorytellerListViewDelegate

/**
 * Only the two data model kinds handled below get a view model, and only the two state kinds get a
 * list drawn.
 */
@Composable
fun StorytellerEntryPoint(
    modifier: Modifier = Modifier,
    state: StorytellerDataState,
    dataModel: StorytellerDataModel,
    isGrid: Boolean,
    isScrollableGrid: Boolean = false,
    delegate: StorytellerListViewDelegate,
    searchInput: AdSelection? = null
) {

    // `&&` binds tighter than `||`, so DARK is always dark, AUTO follows the system setting, and
    // any other style is light.
    val isDark = dataModel.uiStyle == StorytellerListViewStyle.DARK
            || dataModel.uiStyle == StorytellerListViewStyle.AUTO && isSystemInDarkTheme()
    val context = LocalContext.current
    // The theme is taken from the data model first, then from Storyteller, and last from a new
    // builder named "default" that covers both light and dark.
    val theme: UiTheme = dataModel.theme ?: Storyteller.theme ?: UiThemeBuilder().apply {
        name = "default"
    }.build(
        ThemeType.LIGHT_AND_DARK
    )
    // The resolved theme is used for drawing, but tile clicks pass the full `theme`, so the player
    // can resolve it again.
    val themeActive = theme.activeTheme(context, dataModel.uiStyle)

    val isStory = dataModel is StorytellerStoriesDataModel

    // Identifies this entry point configuration for animation and click tracking
    val key = remember(dataModel, isGrid, isScrollableGrid, isStory, searchInput) {
        "[id=${dataModel.id}, isGrid=$isGrid, isScrollableGrid=$isScrollableGrid, isStory=$isStory, searchInput=$searchInput]"
    }

    // The view model is keyed by the data model id, so entry points with the same id under the
    // same owner share one instance.
    val model: StorytellerEntryPointViewModel<*> =
        when (dataModel) {
            is StorytellerClipsDataModel -> viewModel<StorytellerClipsEntryPointViewModel>(
                key = dataModel.id,
                factory = StorytellerClipsEntryPointViewModel.provideViewModelFactory(dataModel)
            ).also {
                // This binding runs once for each id; the later effects bind the same view model
                // again.
                LaunchedEffect(dataModel.id) {
                    it.bindComposable(delegate)
                }
            }

            is StorytellerStoriesDataModel -> viewModel<StorytellerStoriesEntryPointViewModel>(
                key = dataModel.id,
                factory = StorytellerStoriesEntryPointViewModel.provideViewModelFactory(dataModel)
            ).also {
                LaunchedEffect(dataModel.id) {
                    it.bindComposable(delegate)
                }
            }
        }

    // The reload callback is attached once for each id, and it reloads only while
    // `dataModel.isValid()` is true.
    LaunchedEffect(dataModel.id) {
        when (state) {
            is StorytellerRowState -> {
                state.bind {
                    if (dataModel.isValid()) {
                        model.reloadData()
                    }
                }
            }

            is StorytellerGridState -> {
                // The grid state also receives `isScrollableGrid` along with the callback.
                state.bind(isScrollableGrid) {
                    if (dataModel.isValid()) {
                        model.reloadData()
                    }
                }
            }
        }
    }

    // Collecting the lifecycle as state makes the effect below run again when the lifecycle
    // changes.
    val lifecycleState = LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    // This effect rebinds when the id or the view model's `playerDismissed` value changes.
    LaunchedEffect(dataModel.id, model.playerDismissed) {
        model.bindComposable(delegate)
    }

    // Other lifecycle states do nothing, so the delegate is bound again only when the screen comes
    // back to RESUMED.
    LaunchedEffect(lifecycleState.value) {
        if (lifecycleState.value == Lifecycle.State.RESUMED) {
            model.bindComposable(delegate)
        }
    }

    // This effect runs again when the search input or the data model changes, and a null input
    // starts no search.
    LaunchedEffect(searchInput, dataModel) {
        searchInput?.let {
            model.search(it, delegate)
        }
    }

    val selectedId by model.selectedId.collectAsState()

    val tileList by model.tileListDataFlow.collectAsState()

    TrackVisibleItems(state, model)

    // With `isGrid` true and a row state, neither branch draws anything, because the grid branch
    // also needs a grid state.
    if (isGrid || state !is StorytellerRowState) {

        if (state is StorytellerGridState) {

            // This derived value maps the visible layout indices to tile ids, so the check below
            // compares ids and not positions.
            val visibleIds by remember {
                derivedStateOf { state.gridLayoutInfo.visibleItemsInfo.mapNotNull { tileList.getOrNull(it.index)?.id } }
            }

            // Scroll the selected tile into view when it is not visible
            LaunchedEffect(selectedId) {
                // For example, if tile "b" is selected at index 5 while only indices 0 to 3 are
                // shown, the grid scrolls so index 5 is at offset 0. A missing id gives index -1,
                // and then the grid does not scroll.
                if (!selectedId.isNullOrEmpty() && selectedId !in visibleIds) {
                    val index = tileList.indexOfFirst { it.id == selectedId }
                    if (index > -1) {
                        state.scrollToItem(index, 0)
                    }
                }
            }


            // `key` is passed to `shouldAnimate`, to the click handler and as `trackingId`, so
            // these all identify the same configuration.
            StorytellerGrid(
                state = state,
                tiles = tileList,
                maxTiles = dataModel.displayLimit,
                selectable = true,
                theme = themeActive,
                selectedId = selectedId.orEmpty(),
                shouldAnimate = {
                    model.shouldAnimate(key)
                },
                showBadge = isStory,
                showLiveIndicator = true,
                onClearSelection = { model.clearSelection() },
                onTileClicked = { id ->
                    model.onTileClicked(context, id, theme, dataModel.uiStyle, key)
                },
                modifier = modifier,
                scrollable = isScrollableGrid,
                key = key
            )
        }
    } else {

        // This is the same id mapping as in the grid branch, but it reads the row's layout info.
        val visibleIds by remember {
            derivedStateOf { state.rowLayoutInfo.visibleItemsInfo.mapNotNull { tileList.getOrNull(it.index)?.id } }
        }

        // Scroll the selected tile into view when it is not visible
        LaunchedEffect(selectedId) {
            // This check matches the grid branch, but the index is passed to `scrollToItem`
            // without the -1 check.
            if (!selectedId.isNullOrEmpty() && selectedId !in visibleIds) {
                val index = tileList.indexOfFirst { it.id == selectedId }
                state.scrollToItem(
                    index, 0
                )
            }
        }

        // The row adds `isRound` and takes no scrollable or tracking arguments, but its clicks and
        // animation checks still use `key`.
        StorytellerRow(
            modifier = modifier,
            listState = state,
            tiles = tileList,
            dimmed = isDark,
            round = dataModel.isRound(),
            maxTiles = dataModel.displayLimit,
            theme = themeActive,
            selectedId = selectedId.orEmpty(),
            shouldAnimate = {
                model.shouldAnimate(key)
            },
            clickable = true,
            showSubtitle = isStory,
            onClearSelection = { model.clearSelection() },
            onItemClick = { id ->
                model.onTileClicked(context, id, theme, dataModel.uiStyle, key)
            }
        )
    }
}
