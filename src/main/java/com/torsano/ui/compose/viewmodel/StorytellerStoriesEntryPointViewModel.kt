/*
 * The view model of a stories row or grid: loads the stories of the list's categories into the
 * list's container (DatasourceManager, scope "stories:<list id>"), turns them into tiles, tells
 * the list's delegate when loading starts and ends, prefetches the visible stories' first pages
 * and opens a tapped story in the pager with the list's theme.
 */
package com.torsano.ui.compose.viewmodel

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.torsano.R
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.di.AppComponent
import com.torsano.di.DaggerStorytellerComponent
import com.torsano.di.ServiceLocator
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.scope.ActivityScopeId
import com.torsano.scope.ClipScope
import com.torsano.scope.ScopeHandle
import com.torsano.scope.toError
import com.torsano.search.AdSelection
import com.torsano.ui.compose.TileModel
import com.torsano.ui.compose.storyToTile
import com.torsano.ui.list.StorytellerListViewDelegate
import com.torsano.ui.list.clips.StoryIndexWithPreFetcher
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Shows the stories of a list's container data source as tiles and reports each load to the
 * delegate. A load starts once per view model unless reloadData is called. Search filters the last
 * loaded list in memory. Visible indexes prefetch each story's first unread page. A tap opens the
 * story through the data source with the list's theme and style.
 */
class StorytellerStoriesEntryPointViewModel(
    private val dataModel: StorytellerStoriesDataModel,
) : StorytellerEntryPointViewModel<StorytellerStoriesDataModel>() {

    private val app: AppComponent get() = ServiceLocator.component() as AppComponent
    private val handle = ScopeHandle("stories ${dataModel.id}")

    /**
     * A getter that builds fresh placeholder tiles on every read, one Story.placeholder per index
     * up to the resource count.
     */
    override val placeholders: ImmutableList<TileModel>
        get() = List((ServiceLocator.component() as AppComponent).appContext.resources
            .getInteger(R.integer.storyteller_list_placeholder_count)) { Story.placeholder(it).storyToTile }
            .toImmutableList()

    /**
     * The scope string is built from the list id. It goes to containerOf with the handle and, cast
     * back to ActivityScopeId, to tryOpen.
     */
    override val scope: ClipScope = ActivityScopeId("stories:${dataModel.id}")
    private val dismissed = mutableStateOf<Any>(0)
    override val playerDismissed: State<Any> = dismissed
    private val selected = MutableStateFlow<String?>(null)
    override val selectedId: StateFlow<String?> = selected

    /**
     * A getter, so containerOf is asked again on every read, both in reloadData and in
     * onTileClicked.
     */
    private val container: DaggerStorytellerComponent
        get() = app.clipsProvider.containerOf(scope, handle) as DaggerStorytellerComponent
    private var delegate: StorytellerListViewDelegate? = null
    private var loadJob: Job? = null
    /**
     * loaded turns true only after a successful load. stories keeps the full list for search.
     * shownStories keeps the cut list, whose indexes match the tiles.
     */
    private var loaded = false
    private var stories: List<Story> = emptyList()
    private var shownStories: List<Story> = emptyList()

    override fun bindComposable(delegate: StorytellerListViewDelegate) {
        this.delegate = delegate
        // A bind loads only when nothing has succeeded and no load was ever started; otherwise it
        // just swaps the delegate. After a failed load loadJob is still set, so a rebind does not
        // start another load, but reloadData does.
        if (!loaded && loadJob == null) reloadData()
    }

    override fun reloadData() {
        // A new reload cancels the one in flight, so only the latest result reaches the tiles.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            delegate?.onDataLoadStarted()
            val source = container.storiesDataSource
            // Categories are set before loading, and null categories become an empty list.
            source.setCategories(dataModel.categories.orEmpty())
            try {
                stories = source.loadStories()
                loaded = true
                showTiles(stories)
                // The count is capped at displayLimit to match the tiles. For example, 30 stories
                // with a limit of 12 report 12.
                delegate?.onDataLoadComplete(true, null, stories.size.coerceAtMost(dataModel.displayLimit))
            } catch (e: Exception) {
                // Cancellation is rethrown, so a load stopped by a newer reload or by the scope
                // ending is not reported as a failure.
                if (e is CancellationException) throw e
                delegate?.onDataLoadComplete(false, e.toError(null), 0)
            }
        }
    }

    private fun showTiles(list: List<Story>) {
        // The tiles show exactly shownStories, so tile index i maps to shownStories[i] in
        // updateCurrentVisibleItems.
        shownStories = list.take(dataModel.displayLimit)
        tileListFlow.value = shownStories.map { it.storyToTile }.toImmutableList()
    }

    /** Stories whose titles hold the search text. */
    override fun search(searchInput: AdSelection, delegate: StorytellerListViewDelegate) {
        val term = searchInput.term.trim().lowercase()
        // Matching is case-insensitive on longDisplay titles over all loaded stories, and a blank
        // term restores the full list. Before any load, stories is empty, so a search finds
        // nothing.
        val found = stories.filter { term.isEmpty() || it.titles.longDisplay.lowercase().contains(term) }
        showTiles(found)
        delegate.onDataLoadComplete(true, null, found.size.coerceAtMost(dataModel.displayLimit))
    }

    override fun updateCurrentVisibleItems(items: Set<Int>) {
        val prefetchController = app.loadingManager.prefetchController
        items.forEach { index ->
            shownStories.getOrNull(index)?.getFirstUnreadPage(prefetchController.readStatusRepo)?.let {
                prefetchController.prefetchPage(it, StoryIndexWithPreFetcher(index))
            }
        }
    }

    override fun onTileClicked(
        context: Context,
        id: String,
        theme: UiTheme,
        style: StorytellerListViewStyle,
        listMarker: String,
    ) {
        val activity = context.findActivity() ?: return
        app.tileAnimationController.get().openTile(listMarker)
        selected.value = id
        val source = container.storiesDataSource
        // The tapped list's theme and style are set on the data source's homeUseCase before
        // opening, so the pager takes this list's look.
        source.homeUseCase.theme = theme
        source.homeUseCase.style = style
        // Opens the story with this list's scope, and the trailing callback does nothing.
        source.tryOpen(activity, scope as ActivityScopeId, id, false, false, PlaybackMode.LIST) {}
    }

    override fun clearSelection() {
        selected.value = null
    }

    /**
     * Closes the handle that was given to containerOf.
     */
    override fun onCleared() {
        handle.close()
    }

    private fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }

    companion object {
        fun provideViewModelFactory(dataModel: StorytellerStoriesDataModel): ViewModelProvider.Factory =
            viewModelFactory { initializer { StorytellerStoriesEntryPointViewModel_Factory.newInstance(dataModel) } }
    }
}
