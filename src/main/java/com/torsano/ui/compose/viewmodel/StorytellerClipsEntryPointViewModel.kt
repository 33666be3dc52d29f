/*
 * The view model of a clips row or grid: the collection's clips from its clips controller (the
 * collection's container), as tiles; loading is reported to the list's delegate; a tapped clip is
 * prepared by the controller and opened in the clips player.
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
import com.torsano.clipmodels.Clip
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.di.AppComponent
import com.torsano.di.ServiceLocator
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.network.ApiException
import com.torsano.scope.ClipScope
import com.torsano.scope.ClipsControllerKey
import com.torsano.scope.ScopeHandle
import com.torsano.search.AdSelection
import com.torsano.ui.compose.TileModel
import com.torsano.ui.compose.clipsToTiles
import com.torsano.ui.list.StorytellerListViewDelegate
import com.torsano.ui.list.clips.OpenPreparations
import com.torsano.ui.list.clips.StorytellerClipListUiState
import com.torsano.ui.list.clips.StorytellerClipsController
import com.torsano.ui.pager.ClipPagerActivity
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Fills a clips row or grid from the clips controller of its collection. bindComposable starts one
 * collector that turns the controller's UI state into tiles and delegate calls. search runs its
 * own filtering collector. A tap waits for the controller's Prepared step before launching the
 * player.
 */
class StorytellerClipsEntryPointViewModel(
    private val dataModel: StorytellerClipsDataModel,
) : StorytellerEntryPointViewModel<StorytellerClipsDataModel>() {

    private val app: AppComponent get() = ServiceLocator.component() as AppComponent
    /**
     * The handle goes to controllerOf with the scope, and onCleared closes it.
     */
    private val handle = ScopeHandle("clips ${dataModel.collection}")

    /**
     * This is a getter, so each read builds a fresh list of placeholder tiles sized by the
     * storyteller_list_placeholder_count resource.
     */
    override val placeholders: ImmutableList<TileModel>
        get() = Clip.empty((ServiceLocator.component() as AppComponent).appContext.resources
            .getInteger(R.integer.storyteller_list_placeholder_count)).clipsToTiles().toImmutableList()

    /**
     * The scope is keyed by the collection and is the key used to look up the controller.
     */
    override val scope: ClipScope = ClipsControllerKey(dataModel.collection)
    private val dismissed = mutableStateOf<Any>(0)
    override val playerDismissed: State<Any> = dismissed
    private val selected = MutableStateFlow<String?>(null)
    override val selectedId: StateFlow<String?> = selected
    /**
     * Lazy, so the controller is fetched on first use (a bind, reload, visible-items update or
     * tap) and not when the view model is built.
     */
    private val controller: StorytellerClipsController by lazy { app.clipsControllerManager.controllerOf(scope, handle) }
    private var delegate: StorytellerListViewDelegate? = null
    private var bound = false
    private var searchJob: Job? = null

    override fun bindComposable(delegate: StorytellerListViewDelegate) {
        this.delegate = delegate
        // Each bind replaces the delegate, but only the first bind starts the collector. That
        // single collector then reports to the newest delegate.
        if (bound) return
        bound = true
        viewModelScope.launch {
            // Loading, Success and Error each map to one delegate call. An error reports false,
            // the ApiException's error or null, and 0. IDLE is ignored.
            controller.listUiState.collect { state ->
                when (state) {
                    // The delegate is read from the property on every event, so a delegate set by
                    // a later bind receives it.
                    StorytellerClipListUiState.Loading -> this@StorytellerClipsEntryPointViewModel.delegate?.onDataLoadStarted()
                    is StorytellerClipListUiState.Success -> {
                        // The feed is cut to displayLimit before tiles are made, and the reported
                        // count is the cut size. For example, 25 clips with a limit of 10 report
                        // 10.
                        val clips = state.clipFeed.clips.take(dataModel.displayLimit)
                        tileListFlow.value = clips.clipsToTiles(showUnreadIndicator = true).toImmutableList()
                        this@StorytellerClipsEntryPointViewModel.delegate?.onDataLoadComplete(true, null, clips.size)
                    }
                    is StorytellerClipListUiState.Error ->
                        this@StorytellerClipsEntryPointViewModel.delegate?.onDataLoadComplete(false, (state.error as? ApiException)?.error, 0)
                    is StorytellerClipListUiState.IDLE -> Unit
                }
            }
        }
        // Runs on every bind, not only the first, so each rebind asks the controller to load
        // again.
        reloadData()
    }

    override fun reloadData() {
        controller.reloadData()
    }

    override fun search(searchInput: AdSelection, delegate: StorytellerListViewDelegate) {
        // The term is trimmed and lowercased, and an empty term keeps every clip. Cancelling the
        // previous job leaves only the latest search's collector writing tiles.
        val term = searchInput.term.trim().lowercase()
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            controller.listUiState.collect { state ->
                if (state is StorytellerClipListUiState.Success) {
                    // Matching is a case-insensitive substring test on the title over the whole
                    // feed, without the displayLimit cut. For example, "cat" finds "Concatenate".
                    // Results go to the delegate passed in, not the bound one.
                    val found = state.clipFeed.clips.filter { term.isEmpty() || it.title.lowercase().contains(term) }
                    tileListFlow.value = found.clipsToTiles(showUnreadIndicator = true).toImmutableList()
                    delegate.onDataLoadComplete(true, null, found.size)
                }
            }
        }
    }

    override fun updateCurrentVisibleItems(items: Set<Int>) {
        // The visible tile indexes go straight to the controller for preloading.
        controller.preloadCurrentVisibleClipItems(items)
    }

    override fun onTileClicked(
        context: Context,
        id: String,
        theme: UiTheme,
        style: StorytellerListViewStyle,
        listMarker: String,
    ) {
        // findActivity unwraps ContextWrappers until it reaches an Activity. Without one, the tap
        // is dropped before any animation or selection.
        val activity = context.findActivity() ?: return
        app.tileAnimationController.get().openTile(listMarker)
        // The id is selected before the open starts, so the tile shows as selected while the clip
        // is prepared. clearSelection resets it.
        selected.value = id
        controller.clipOpenedFromTileCompose()
        viewModelScope.launch {
            // openTileFlow emits preparation steps, and only Prepared launches the player. The
            // scope id and clip id come from the step, not from this view model.
            controller.openTileFlow(id, null, theme).collect { step ->
                if (step is OpenPreparations.OpenTilePreparations.Prepared) {
                    ClipPagerActivity.launch(activity, step.scopeId, step.clipId, null, null)
                }
            }
        }
    }

    override fun clearSelection() {
        selected.value = null
    }

    override fun onCleared() {
        // Closes the handle that was given to controllerOf.
        handle.close()
    }

    private fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }

    companion object {
        /**
         * Gives a composable a factory that builds this view model for the given dataModel through
         * newInstance.
         */
        fun provideViewModelFactory(dataModel: StorytellerClipsDataModel): ViewModelProvider.Factory =
            viewModelFactory { initializer { StorytellerClipsEntryPointViewModel_Factory.newInstance(dataModel) } }
    }
}
