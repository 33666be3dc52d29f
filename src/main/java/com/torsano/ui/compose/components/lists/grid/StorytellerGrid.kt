/*
 * Shows a list of tile models as a grid of square tiles with a fixed number of columns. The grid
 * either scrolls lazily or lays out every tile at once. StorytellerGrid cuts the list to maxTiles,
 * reads the column count from the theme and picks one of the two grid composables by the
 * scrollable flag. Both grids give each tile the same behaviour. When selectedId matches a tile
 * and shouldAnimate returns true, the tile shrinks, grows back, and then calls onClearSelection so
 * the parent can reset the selection. Clicks go upward only as the tile id.
 */
package com.torsano.ui.compose.components.lists.grid

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp
import com.torsano.di.AppComponent
import com.torsano.di.ServiceLocator
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.compose.TileModel
import com.torsano.ui.compose.components.lists.grid.noscroll.NonScrollableGridCells
import com.torsano.ui.compose.components.lists.grid.noscroll.rememberColumnCellWidthConstraints
import com.torsano.ui.compose.components.lists.grid.noscroll.rememberVerticalGridMeasurePolicy
import com.torsano.ui.compose.components.tiles.StorytellerSquareTile
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * Places every tile through a single Layout whose measure policy comes from the noscroll helpers,
 * so all tiles are composed together rather than on demand as they scroll into view.
 */
@Composable
fun NonScrollableVerticalGrid(
    modifier: Modifier = Modifier,
    state: StorytellerGridState,
    count: Int,
    theme: UiTheme.Theme,
    tiles: ImmutableList<TileModel>,
    selectable: Boolean,
    onClick: (String) -> Unit,
    selectedId: String,
    shouldAnimate: () -> Boolean,
    onClearSelection: () -> Unit,
    showBadge: Boolean,
    showLiveIndicator: Boolean,
) {
    // The theme spacing becomes dp and sets both the column gap and the row gap; a tileSpacing of
    // 8 gives 8.dp each way.
    val sp = theme.lists.grid.tileSpacing.dp
    val c = NonScrollableGridCells.Fixed(count)
    // The insets are padding on the caller's modifier around the whole layout, not content padding
    // as in the scrollable grid.
    val pad =
        modifier.padding(
            top = theme.lists.grid.topInset.dp,
            bottom = theme.lists.grid.bottomInset.dp,
        )
    val hor = Arrangement.spacedBy(sp)
    val ver = Arrangement.spacedBy(sp)
    // The cell width is worked out from the fixed column count and the horizontal gap, and the
    // measure policy needs it to size each tile.
    val cellWidth = rememberColumnCellWidthConstraints(c, hor)
    val measurePolicy = rememberVerticalGridMeasurePolicy(cellWidth, hor, ver)

    Layout(
        content = {
            tiles.forEach {
                // The index keys both the remembered Animatable and the effect, so each position
                // keeps its own scale value across recompositions.
                val i = tiles.indexOf(it)
                val animation = remember(key1 = i) { Animatable(initialValue = 1f) }
                val scope = rememberCoroutineScope()

                // Pulse the selected tile once, then clear the selection.
                LaunchedEffect(selectedId, i) {
                    // The effect runs again whenever selectedId or the index changes. Only the
                    // tile whose id matches goes on. shouldAnimate is read at that moment, and a
                    // false result skips both the pulse and the clear.
                    if (selectedId == it.id && shouldAnimate()) {
                        scope.launch {
                            (ServiceLocator.component() as AppComponent).logger
                                .log("animating tile [$i] $selectedId", "TileAnimation")
                            // The scale goes from 1 to 0.95 over 100 ms and back to 1 over 100 ms,
                            // about 200 ms in all. snapTo then sets the value to exactly 1 before
                            // the selection is cleared.
                            animation.animateTo(.95f, TweenSpec(100))
                            animation.animateTo(1f, TweenSpec(100))
                            animation.snapTo(1f)
                            // This runs once per pulse, only after the scale has come back to 1.
                            onClearSelection()
                        }
                    }
                }
                // Reading animation.value here makes the tile recompose on every frame of the
                // pulse.
                val mod = Modifier.scale(animation.value)

                StorytellerSquareTile(
                    modifier = mod,
                    url = it.url,
                    title = it.title,
                    isUnread = it.unread,
                    isHidden = it.pinned,
                    isLive = it.live,
                    isNew = it.alwaysLiveUnread,
                    theme = theme,
                    isDark = false,
                    showArtwork = true,
                    showPlaceholder = it.placeholder,
                    onTileClicked = { if (selectable) onClick(it.id) },
                    isSelected = showBadge,
                    isCompleted = !showLiveIndicator,
                )
            }
        },
        modifier = pad,
        measurePolicy = measurePolicy,
    )
}

/**
 * Composes tiles lazily in a LazyVerticalGrid driven by state.lazyGridState, so the scroll
 * position is kept in the grid state the caller passes in.
 */
@Composable
fun ScrollableVerticalGrid(
    modifier: Modifier = Modifier,
    state: StorytellerGridState,
    count: Int,
    theme: UiTheme.Theme,
    selectable: Boolean,
    onTileClicked: (String) -> Unit,
    tiles: ImmutableList<TileModel>,
    selectedId: String,
    shouldAnimate: () -> Boolean,
    onClearSelection: () -> Unit,
    showBadge: Boolean,
    showLiveIndicator: Boolean,
) {
    val c = GridCells.Fixed(count)
    val ls = state.lazyGridState
    val hor = Arrangement.spacedBy(theme.lists.grid.tileSpacing.dp)
    val ver = Arrangement.spacedBy(theme.lists.grid.tileSpacing.dp)

    LazyVerticalGrid(
        columns = c,
        modifier = modifier,
        state = ls,
        contentPadding =
            PaddingValues(
                top = theme.lists.grid.topInset.dp,
                bottom = theme.lists.grid.bottomInset.dp,
            ),
        verticalArrangement = ver,
        horizontalArrangement = hor,
    ) {
        // The per-tile pulse matches the non-scrollable grid, keyed by the item index that
        // itemsIndexed supplies.
        itemsIndexed(tiles) { index, tile ->
            val animation = remember(key1 = index) { Animatable(initialValue = 1f) }
            val scope = rememberCoroutineScope()

            // Pulse the selected tile once, then clear the selection.
            LaunchedEffect(selectedId, index) {
                if (selectedId == tile.id && shouldAnimate()) {
                    scope.launch {
                        (ServiceLocator.component() as AppComponent).logger
                            .log("animating tile [index=$index] $selectedId", "TileAnimation")
                        animation.animateTo(.95f, TweenSpec(100))
                        animation.animateTo(1f, TweenSpec(100))
                        animation.snapTo(1f)
                        onClearSelection()
                    }
                }
            }
            val mod = Modifier.scale(animation.value)

            StorytellerSquareTile(
                modifier = mod,
                url = tile.url,
                title = tile.title,
                isUnread = tile.unread,
                isHidden = tile.pinned,
                isLive = tile.live,
                isNew = tile.alwaysLiveUnread,
                theme = theme,
                isDark = false,
                showArtwork = true,
                showPlaceholder = tile.placeholder,
                onTileClicked = { if (selectable) onTileClicked(tile.id) },
                isSelected = showBadge,
                isCompleted = !showLiveIndicator,
            )
        }
    }
}

/**
 * Chooses the grid variant and prepares the shared inputs. The same selection, animation and click
 * callbacks are passed to whichever grid is shown.
 */
@Composable
fun StorytellerGrid(
    state: StorytellerGridState,
    tiles: ImmutableList<TileModel>,
    maxTiles: Int,
    selectable: Boolean,
    theme: UiTheme.Theme,
    selectedId: String,
    shouldAnimate: () -> Boolean,
    showBadge: Boolean,
    showLiveIndicator: Boolean,
    onClearSelection: () -> Unit,
    onTileClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
    scrollable: Boolean = false,
    key: Any? = null,
) {
    // The column count is read from the theme once per key. A theme with a different column count
    // takes effect only when key changes as well.
    val c = remember(key) { theme.lists.grid.columns }
    // With 15 tiles and maxTiles of 10, only the first 10 are shown, and a shorter list passes
    // through whole. maxTiles must not be negative, since take throws on a negative count.
    val t = tiles.take(maxTiles).toImmutableList()
    // scrollable defaults to false, so callers get the eager layout unless they ask for scrolling.
    when (scrollable) {
        true ->
            ScrollableVerticalGrid(
                modifier = modifier,
                state = state,
                count = c,
                theme = theme,
                selectable = selectable,
                onTileClicked = onTileClicked,
                tiles = t,
                selectedId = selectedId,
                shouldAnimate = shouldAnimate,
                onClearSelection = onClearSelection,
                showBadge = showBadge,
                showLiveIndicator = showLiveIndicator,
            )
        false ->
            NonScrollableVerticalGrid(
                modifier = modifier,
                state = state,
                count = c,
                theme = theme,
                tiles = t,
                selectable = selectable,
                onClick = onTileClicked,
                selectedId = selectedId,
                shouldAnimate = shouldAnimate,
                onClearSelection = onClearSelection,
                showBadge = showBadge,
                showLiveIndicator = showLiveIndicator,
            )
    }
}
