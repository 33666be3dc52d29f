/*
 * Renders a scrollable home screen of story and clip sections whose list comes from HomeViewModel,
 * with pull-to-refresh on top. StorytellerHome collects the view model state and emits one
 * LazyColumn entry per HomeItem, passing each the shared view model and a cache of per-section
 * data states. StorytellerItem draws an optional header and hands off to StorytellerComposable,
 * which picks a row, grid or singleton composable by video type and layout type. reloadData ties
 * the parts together: it flags loading, reloads the home and replays every cached section's reload
 * action. The LaunchedEffect installs that reload on the hoisted StorytellerHomeState before the
 * first load, so callers can refresh the screen from outside.
 */
@file:Keep

package com.torsano.ui.home

import android.annotation.SuppressLint
import android.view.Gravity
import androidx.annotation.Keep
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.data.remote.model.home.ItemSize
import com.torsano.data.remote.model.home.LayoutType
import com.torsano.data.remote.model.home.TileType
import com.torsano.data.remote.model.home.VideoType
import com.torsano.di.HomeComponent
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.home.HomeItem
import com.torsano.domain.entities.theme.builders.ThemeBuilder
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.home.HomeItemDelegate
import com.torsano.home.ui.HomeViewModel
import com.torsano.home.ui.HomeViewModelFactory
import com.torsano.ui.common2.FontBinder
import com.torsano.ui.compose.components.lists.grid.StorytellerClipsGrid
import com.torsano.ui.compose.components.lists.grid.StorytellerGridState
import com.torsano.ui.compose.components.lists.grid.StorytellerStoriesGrid
import com.torsano.ui.compose.components.lists.row.StorytellerClipsRow
import com.torsano.ui.compose.components.lists.row.StorytellerDataState
import com.torsano.ui.compose.components.lists.row.StorytellerRowState
import com.torsano.ui.compose.components.lists.row.StorytellerStoriesRow
import com.torsano.ui.compose.getFontFamily
import com.torsano.ui.di.compose.rememberComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StorytellerHome(
    homeId: String,
    storytellerHomeState: StorytellerHomeState = rememberStorytellerHomeState(),
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier
) {
    // rememberComponent keeps one HomeComponent across recompositions; viewModel() only uses the
    // factory when no HomeViewModel exists yet for the current owner, and otherwise returns the
    // existing instance.
    val component = rememberComponent { HomeComponent(it) }
    val viewModel: HomeViewModel = viewModel(factory = HomeViewModelFactory(component))
    // Every emission of viewModel.state recomposes this function, so homeItems and isLoading below
    // always reflect the latest state.
    val uiState by viewModel.state.collectAsState()
    val homeItems = uiState.homeItems

    // Cache of the items' data states
    val dataStateCache = remember { mutableStateMapOf<String, StorytellerDataState>() }
    // Coroutines on this scope are cancelled when StorytellerHome leaves composition, which bounds
    // the lifetime of the per-section reloads.
    val scope = rememberCoroutineScope()

    // Marks the home as loading, reloads it and reloads every cached item
    fun reloadData(
        viewModel: HomeViewModel,
        homeId: String,
        dataStateCache: SnapshotStateMap<String, StorytellerDataState>,
        scope: CoroutineScope
    ) {
        // Setting isLoading before anything else shows the refresh indicator at once; the previous
        // value returned by getAndUpdate is discarded.
        viewModel.stateFlow.getAndUpdate {
            it.copy(isLoading = true)
        }
        // The home load runs in viewModelScope, so it outlives this composable, unlike the section
        // reloads below that run on the composition scope.
        viewModel.viewModelScope.launch {
            viewModel.loadHome(homeId)
        }
        // Each section reloads in its own coroutine so a slow one does not hold up the rest; with
        // an empty cache only the home itself reloads.
        dataStateCache.values.forEach { state ->
            scope.launch {
                state.reloadAction()
            }
        }
    }

    // Keyed on homeId, so a new homeId restarts this and the stored lambda uses the current
    // homeId. The reload action is assigned before the
    // initial load so it is ready as early as possible.
    LaunchedEffect(homeId) {
        storytellerHomeState.reloadDataAction = {
            reloadData(viewModel, homeId, dataStateCache, scope)
        }
        viewModel.loadHome(homeId)
    }

    // trigger reload section
    val pullRefreshState = rememberPullRefreshState(
        refreshing = uiState.isLoading,
        onRefresh = {
            reloadData(viewModel, homeId, dataStateCache, scope)
        }
    )
    // pullRefresh feeds drag gestures to pullRefreshState; because refreshing follows
    // uiState.isLoading, the spinner stops only when the view model clears that flag.
    Box(modifier = modifier
        .fillMaxSize()
        .pullRefresh(pullRefreshState), contentAlignment = Alignment.TopStart) {
        // The list state belongs to the hoisted StorytellerHomeState, so the caller owns and can
        // read or restore the scroll position; sections are spaced 12dp apart with 16dp after the
        // last.
        LazyColumn(modifier = Modifier.fillMaxSize(),
                   state = storytellerHomeState.lazyListState,
                   contentPadding = PaddingValues(bottom = 16.dp),
                   verticalArrangement = Arrangement.spacedBy(12.dp),
                   horizontalAlignment = Alignment.CenterHorizontally,
            ) {
            // Entries are addressed by position, and each one gets the same view model and cache
            // so its data state can be registered for reloadData.
            items(homeItems.size) { index ->
                homeItems[index].let { item ->
                    HomeListItem(item, viewModel, dataStateCache)
                }
            }
        }
        // Drawn after the list so it overlays it, centred at the top of the box.
        PullRefreshIndicator(uiState.isLoading, pullRefreshState, Modifier
            .align(Alignment.TopCenter))
    }
}

/**
 * Wraps one home section in a full-width column: a header only when the title is non-empty, then
 * the section content. isList defaults to false and is passed through to the grid layouts.
 */
@Composable
fun StorytellerItem(
    item: HomeItem,
    theme: UiTheme,
    isList: Boolean = false,
    dataState: StorytellerDataState,
    actionGoDetail: () -> Unit
) {
    val modifier: Modifier = Modifier.fillMaxWidth()
    // The light or dark list style follows the system setting, not the theme object, and is
    // forwarded to the data models.
    val style = if (isSystemInDarkTheme()) StorytellerListViewStyle.DARK else StorytellerListViewStyle.LIGHT
    Column(modifier = modifier,
           verticalArrangement = Arrangement.Top,
           horizontalAlignment = Alignment.Start,
        ) {
        // With an empty title no header row is emitted, so the section starts directly with its
        // content and no 8dp bottom gap.
        if (item.title.isNotEmpty()) {
            ListHeader(title = item.title, theme = theme)
        }
        StorytellerComposable(item, theme, style, isList, dataState, actionGoDetail)
    }
}

/**
 * Dispatches first on item.type and then on item.layoutType. dataState must match the layout: rows
 * cast it to StorytellerRowState, and grids and singletons cast it to StorytellerGridState, so a
 * mismatch throws ClassCastException. Video types and layouts not listed render nothing.
 */
@Composable
fun StorytellerComposable(
    item: HomeItem, theme: UiTheme,
    style: StorytellerListViewStyle,
    isList: Boolean,
    dataState: StorytellerDataState,
    actionGoDetail: () -> Unit
) {
    // Used only by the singleton delegates, so their reload coroutines end with this composable.
    val scope = rememberCoroutineScope()
    when (item.type) {
        VideoType.STORY -> {
            when (item.layoutType) {
                LayoutType.ROW -> {
                    // A row gets a fixed height from getRowHeight, so its height stays bounded
                    // inside the LazyColumn; the 8dp top padding sits inside that height, so round
                    // tiles leave 127dp for content.
                    val modifier = Modifier.run {
                        fillMaxWidth().height(getRowHeight(item)).padding(top = 8.dp)
                    }
                    // Rectangular tiles map to the SQUARE cell type and round tiles to ROUND; the
                    // when covers both TileType values.
                    val storytellerListViewCellType = when (item.shape) {
                        TileType.RECTANGULAR -> StorytellerListViewCellType.SQUARE
                        TileType.ROUND -> StorytellerListViewCellType.ROUND
                    }
                    val storytellerContent = StorytellerStoriesDataModel(
                            id = item.spaceId,
                            theme = theme,
                            style = style,
                            numberOfCellsToDisplay = item.numberOfCells,
                            cellType = storytellerListViewCellType
                        )
                    // The null second argument to HomeItemDelegate means rows get no reload
                    // callback, unlike singletons.
                    StorytellerStoriesRow(modifier,
                        dataState as StorytellerRowState,
                        storytellerContent,
                        HomeItemDelegate(actionGoDetail, null)
                    )
                }
                LayoutType.GRID -> {
                    val modifier = Modifier.run {
                        fillMaxWidth().padding(start = 12.dp, end = 12.dp, top = 0.dp, bottom = 0.dp)
                    }
                    // In list mode the cell limit is Int.MAX_VALUE, so every cell is shown;
                    // otherwise the item's own count applies, e.g. numberOfCells 4 gives 4.
                    val numberOfCells: Int = if(isList) {
                        Int.MAX_VALUE
                    } else {
                        item.numberOfCells
                    }
                    val storytellerListViewCellType = when (item.shape) {
                        TileType.RECTANGULAR -> StorytellerListViewCellType.SQUARE
                        TileType.ROUND -> StorytellerListViewCellType.ROUND
                    }
                    val storytellerContent = StorytellerStoriesDataModel(
                        id = item.spaceId,
                        theme = theme,
                        style = style,
                        numberOfCellsToDisplay = numberOfCells,
                        cellType = storytellerListViewCellType
                    )
                    // isList is forwarded so the grid can switch between showing every cell and
                    // the limited count.
                    StorytellerStoriesGrid(modifier,
                        dataState as StorytellerGridState,
                        storytellerContent,
                        isList,
                        HomeItemDelegate(actionGoDetail, null))
                }
                LayoutType.SINGLETON -> {
                    val modifier = Modifier.run {
                        fillMaxWidth().padding(start = 12.dp, end = 12.dp)
                    }
                    // Theme variant used for singleton layouts
                    val singletonTheme = theme.copy(
                        light = theme.light.copy(
                            lists = theme.light.lists.copy(
                                grid = theme.light.lists.grid.copy(theme.light.lists.grid.component1(), 1, 0)
                            ),
                            tiles = theme.light.tiles.copy(
                                theme.light.tiles.title.copy(28, 28, Gravity.START)
                            )
                        ),
                        dark = theme.dark.copy(
                            lists = theme.dark.lists.copy(
                                grid = theme.dark.lists.grid.copy(theme.dark.lists.grid.component1(), 1, 0)
                            ),
                            tiles = theme.dark.tiles.copy(
                                theme.dark.tiles.title.copy(28, 28, Gravity.START)
                            )
                        )
                    )
                    val storytellerListViewCellType = when (item.shape) {
                        TileType.RECTANGULAR -> StorytellerListViewCellType.SQUARE
                        TileType.ROUND -> StorytellerListViewCellType.ROUND
                    }
                    // A singleton always requests exactly one cell, whatever item.numberOfCells
                    // says.
                    val storytellerContent = StorytellerStoriesDataModel(
                        id = item.spaceId,
                        theme = singletonTheme,
                        style = style,
                        numberOfCellsToDisplay = 1,
                        cellType = storytellerListViewCellType
                    )
                    StorytellerStoriesGrid(modifier,
                        dataState as StorytellerGridState,
                        storytellerContent,
                        false,
                        HomeItemDelegate(actionGoDetail) {
                            scope.launch {
                                dataState.reloadAction()
                            }
                        }
                    )
                }
                else -> {
                    // Other story layouts emit no UI.
                    Unit
                }
            }
        }
        VideoType.CLIP -> {
            when (item.layoutType) {
                LayoutType.ROW -> {
                    val modifier = Modifier.run {
                        // Clip rows put 15dp of padding at the bottom inside the fixed height,
                        // unlike story rows, which pad 8dp at the top.
                        fillMaxWidth().height(getRowHeight(item)).padding(bottom = 15.dp)
                    }
                    // A null tagId becomes an empty string because StorytellerClipsDataModel takes
                    // a non-null tag.
                    val clipTagId: String = item.tagId ?: ""
                    val storytellerListViewCellType = when (item.shape) {
                        TileType.RECTANGULAR -> StorytellerListViewCellType.SQUARE
                        TileType.ROUND -> StorytellerListViewCellType.ROUND
                    }
                    val storytellerContent = StorytellerClipsDataModel(
                            tagId = clipTagId,
                            theme = theme,
                            style = style,
                            numberOfCellsToDisplay = item.numberOfCells,
                            cellType = storytellerListViewCellType
                        )
                    StorytellerClipsRow(modifier,
                        dataState as StorytellerRowState,
                        storytellerContent,
                        HomeItemDelegate(actionGoDetail, null)
                    )
                }
                // Same cell-limit rule as the story grid: Int.MAX_VALUE in list mode,
                // item.numberOfCells otherwise.
                LayoutType.GRID -> {
                    val modifier = Modifier.run {
                        fillMaxWidth().padding(start = 12.dp, end = 12.dp)
                    }
                    val numberOfCells: Int = if(isList) {
                        Int.MAX_VALUE
                    } else {
                        item.numberOfCells
                    }
                    val clipTagId: String = item.tagId ?: ""
                    val storytellerListViewCellType = when (item.shape) {
                        TileType.RECTANGULAR -> StorytellerListViewCellType.SQUARE
                        TileType.ROUND -> StorytellerListViewCellType.ROUND
                    }
                    val storytellerContent = StorytellerClipsDataModel(
                        tagId = clipTagId,
                        theme = theme,
                        style = style,
                        numberOfCellsToDisplay = numberOfCells,
                        cellType = storytellerListViewCellType
                    )
                    StorytellerClipsGrid(modifier,
                        dataState as StorytellerGridState,
                        storytellerContent,
                        isList,
                        HomeItemDelegate(actionGoDetail, null)
                    )
                }
                LayoutType.SINGLETON -> {
                    val modifier = Modifier.run {
                        fillMaxWidth().padding(start = 12.dp, end = 12.dp)
                    }
                    // Theme variant used for singleton layouts
                    val singletonTheme = theme.copy(
                        light = theme.light.copy(
                            lists = theme.light.lists.copy(
                                grid = theme.light.lists.grid.copy(theme.light.lists.grid.component1(), 1, 0)
                            ),
                            tiles = theme.light.tiles.copy(
                                theme.light.tiles.title.copy(28, 28, Gravity.START)
                            )
                        ),
                        dark = theme.dark.copy(
                            lists = theme.dark.lists.copy(
                                grid = theme.dark.lists.grid.copy(theme.dark.lists.grid.component1(), 1, 0)
                            ),
                            tiles = theme.dark.tiles.copy(
                                theme.dark.tiles.title.copy(28, 28, Gravity.START)
                            )
                        )
                    )
                    val clipTagId: String = item.tagId ?: ""
                    val storytellerListViewCellType = when (item.shape) {
                        TileType.RECTANGULAR -> StorytellerListViewCellType.SQUARE
                        TileType.ROUND -> StorytellerListViewCellType.ROUND
                    }
                    val storytellerContent = StorytellerClipsDataModel(
                        tagId = clipTagId,
                        theme = singletonTheme,
                        style = style,
                        numberOfCellsToDisplay = 1,
                        cellType = storytellerListViewCellType
                    )
                    // isList is fixed to false and the cell count to 1, so a clip singleton never
                    // expands into a full list.
                    StorytellerClipsGrid(modifier,
                        dataState as StorytellerGridState,
                        storytellerContent,
                        false,
                        HomeItemDelegate(actionGoDetail) {
                            scope.launch {
                                dataState.reloadAction()
                            }
                        }
                    )
                }
                else -> {
                    // Other clip layouts emit no UI.
                    Unit
                }
            }
        }
        else -> {
            // Video types other than STORY and CLIP render nothing, though the header from
            // StorytellerItem may still appear.
            Unit
        }
    }
}

/**
 * Shape takes priority over size: a round item is always 135dp whatever its size. Otherwise size
 * picks the height, e.g. MEDIUM gives 330dp. The when expression must cover every ItemSize, so a
 * new size value will not compile until it gets a height here.
 */
private fun getRowHeight(item: HomeItem): Dp {
    if (item.shape == TileType.ROUND)  {
        return 135.dp
    }
    val height: Int = when (item.size) {
        ItemSize.SMALL -> 106
        ItemSize.MEDIUM -> 330
        ItemSize.LARGE -> 440
        ItemSize.REGULAR -> 250
    }
    return height.dp
}

/**
 * Draws a section title as one line using the home.title styling of the dark or light theme,
 * chosen by the system setting. Long titles are cut with an ellipsis, and the weight lets the text
 * take the row's free width.
 */
@Composable
fun ListHeader(title: String, theme: UiTheme) {
    val homeStyleTheme: UiTheme.Theme = if (isSystemInDarkTheme()) {
        theme.dark
    } else {
        theme.light
    }
    Row(modifier = Modifier.run {
        fillMaxWidth().padding(start = 12.dp, end = 12.dp, top = 0.dp, bottom = 8.dp)
    }, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // textTransform applies the theme's textCase before display. When title.font is null,
        // fontFamily is null and Text falls back to its default family; otherwise the BLACK weight
        // of that font is requested.
        Text(
            text = FontBinder.textTransform(
                textCase = homeStyleTheme.home.title.textCase,
                text = title
            ),
            modifier = Modifier.fillMaxHeight().weight(weight = 1f),
            color = Color(homeStyleTheme.home.title.textColor),
            fontSize = homeStyleTheme.home.title.textSize.sp,
            fontFamily = homeStyleTheme.home.title.font?.getFontFamily(
                storytellerFontWeight = ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight.BLACK
            ),
            textAlign = TextAlign.Start,
            lineHeight = homeStyleTheme.home.title.lineHeight.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Adds two paddings side by side. Start and end are resolved with a fixed left-to-right direction,
 * so an absolute left value counts as start, and the result is relative padding. Example: (start
 * 4, top 8) plus (start 2, bottom 16) gives start 6, top 8, end 0, bottom 16.
 */
private operator fun PaddingValues.plus(other: PaddingValues): PaddingValues {
    val layoutDirection = LayoutDirection.Ltr
    val start = this.calculateStartPadding(layoutDirection) + other.calculateStartPadding(layoutDirection)
    val top = this.calculateTopPadding() + other.calculateTopPadding()
    val end = this.calculateEndPadding(layoutDirection) + other.calculateEndPadding(layoutDirection)
    val bottom = this.calculateBottomPadding() + other.calculateBottomPadding()
    return PaddingValues(start = start, top = top, end = end, bottom = bottom)
}
