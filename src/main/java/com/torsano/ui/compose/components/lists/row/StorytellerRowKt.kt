/*
 * Renders a horizontally scrolling row of tiles, drawing each as a round or square tile according
 * to `round`, with insets and spacing taken from the theme's row settings. Scroll position lives
 * in the caller's StorytellerRowState. When selectedId matches a tile's id and shouldAnimate()
 * returns true, that tile shrinks briefly, restores, and then calls onClearSelection. Clicks
 * report the tile's id through onItemClick.
 */
package com.torsano.ui.compose.components.lists.row

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import com.torsano.di.AppComponent
import com.torsano.di.ServiceLocator
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.compose.TileModel
import com.torsano.ui.compose.components.tiles.StorytellerRoundTile
import com.torsano.ui.compose.components.tiles.StorytellerSquareTile
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

@Composable
internal fun StorytellerRow(
    modifier: Modifier = Modifier,
    listState: StorytellerRowState,
    tiles: ImmutableList<TileModel>,
    dimmed: Boolean,
    round: Boolean,
    maxTiles: Int = Int.MAX_VALUE,
    theme: UiTheme.Theme,
    selectedId: String,
    shouldAnimate: () -> Boolean,
    clickable: Boolean,
    showSubtitle: Boolean,
    onClearSelection: () -> Unit,
    onItemClick: (String) -> Unit = {}
) {
    val lazyRowState = listState.lazyListState

    LazyRow(
        modifier = modifier,
        state = lazyRowState,
        contentPadding = PaddingValues(
            start = theme.lists.row.startInset.dp,
            end = theme.lists.row.endInset.dp
        ),
        reverseLayout = false,
        horizontalArrangement = Arrangement.spacedBy(theme.lists.row.tileSpacing.dp),
    ) {
        // Caps how many tiles are shown: with 10 tiles and maxTiles = 3, only the first three
        // render; the default Int.MAX_VALUE keeps them all.
        val visibleTiles = tiles.take(maxTiles)
        // Scale state is remembered per position index, so a tile keeps its Animatable only while
        // its index stays the same.
        itemsIndexed(visibleTiles) { index, item ->
            val tileScale = remember(index) { Animatable(1f) }
            // Runs the animation in a composition-scoped coroutine rather than in the effect
            // itself, so a later change of selectedId, which restarts the effect, does not cancel
            // a pulse already running.
            val tileScope = rememberCoroutineScope()

            // Briefly shrink the selected tile, then restore it and clear the selection.
            LaunchedEffect(key1 = selectedId, key2 = index) {
                // shouldAnimate is read when the effect runs, not when the row is composed, so it
                // reflects the caller's state at that moment.
                if (selectedId == item.id && shouldAnimate()) {
                    tileScope.launch {
                        (ServiceLocator.component() as AppComponent).logger.log(
                            "animating tile [index=$index] $selectedId",
                            loggingTag = "TileAnimation"
                        )
                        // Two 100 ms tweens give a pulse of about 200 ms, down to 95% size and
                        // back.
                        tileScale.animateTo(0.95f, animationSpec = TweenSpec(100))
                        tileScale.animateTo(1f, animationSpec = TweenSpec(100))
                        // Forces the scale to exactly 1 once the tweens finish.
                        tileScale.snapTo(1f)
                        // Clearing the selection changes selectedId and restarts every tile's
                        // effect, but no tile then matches, so the pulse does not replay.
                        onClearSelection()
                    }
                }
            }

            if (round) {
                // The round tile shows profileImage and shortTitle and has a placeholder image;
                // the square tile shows url and title and can show a subtitle.
                StorytellerRoundTile(
                    modifier = Modifier.scale(tileScale.value),
                    profileImage = item.profileImage,
                    title = item.shortTitle,
                    isUnread = item.unread,
                    isRead = !item.unread,
                    isLive = item.live,
                    isUnreadLive = item.alwaysLiveUnread,
                    isLoading = item.placeholder,
                    isDark = dimmed,
                    theme = theme,
                    onClick = if (clickable) { { onItemClick(item.id) } } else null,
                    withLabel = showSubtitle
                )
            } else {
                StorytellerSquareTile(
                    modifier = Modifier.scale(tileScale.value),
                    url = item.url,
                    title = item.title,
                    isUnread = item.unread,
                    isHidden = item.pinned,
                    isLive = item.live,
                    isNew = item.alwaysLiveUnread,
                    theme = theme,
                    isDark = dimmed,
                    showArtwork = true,
                    showPlaceholder = item.placeholder,
                    onTileClicked = { if (clickable) onItemClick(item.id) },
                    isSelected = showSubtitle,
                    isCompleted = false
                )
            }
        }
    }
}
