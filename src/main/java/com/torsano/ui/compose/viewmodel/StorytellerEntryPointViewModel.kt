/*
 * Backs a tile list entry point: subclasses supply the placeholders, scope, selection state and
 * the click, search, reload and visibility behaviour, while this base class keeps the current tile
 * list and answers animation queries. The tile list lives in a private mutable state flow that
 * subclasses can write, and consumers only see it through a read-only StateFlow. Animation
 * decisions go to the shared tile animation controller, so a list animates only when its marker
 * matches the one that controller last recorded.
 */
package com.torsano.ui.compose.viewmodel

import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import com.torsano.data.StorytellerDataModel
import com.torsano.di.AppComponent
import com.torsano.di.ServiceLocator
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.scope.ClipScope
import com.torsano.scope.ScopeHandle
import com.torsano.search.AdSelection
import com.torsano.ui.compose.TileModel
import com.torsano.ui.list.StorytellerListViewDelegate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class StorytellerEntryPointViewModel<T : StorytellerDataModel> : ViewModel() {
    abstract val placeholders: ImmutableList<TileModel>
    abstract val scope: ClipScope
    abstract val playerDismissed: State<Any>
    abstract val selectedId: StateFlow<String?>

    /**
     * Resolved from the service locator on the first shouldAnimate call rather than at
     * construction.
     */
    private val animationController by lazy {
        (ServiceLocator.component() as AppComponent).tileAnimationController.get()
    }
    private val dependencies by lazy { (ServiceLocator.component() as AppComponent).logger }
    /**
     * Tagged with the runtime subclass's simple name, so each concrete view model logs under its
     * own name.
     */
    internal val logger: ScopeHandle = ScopeHandle(this.javaClass.simpleName)
    /**
     * placeholders is read once, while this base class is being constructed, so the flow starts
     * with whatever that getter returns at that moment.
     */
    protected val tileListFlow: MutableStateFlow<ImmutableList<TileModel>> = MutableStateFlow(
        placeholders
    )
    /**
     * Same flow object as tileListFlow, typed read-only so outside code cannot emit into it.
     */
    val tileListDataFlow: StateFlow<ImmutableList<TileModel>> = tileListFlow

    /**
     * True only when listMarker equals the marker last passed to openTile on the shared
     * controller.
     */
    fun shouldAnimate(listMarker: String): Boolean =
        animationController.shouldAnimate(listMarker)

    abstract fun onTileClicked(
        context: Context,
        id: String,
        theme: UiTheme,
        style: StorytellerListViewStyle,
        listMarker: String,
    )

    abstract fun search(
        searchInput: AdSelection,
        delegate: StorytellerListViewDelegate,
    )

    abstract fun reloadData()

    abstract fun updateCurrentVisibleItems(items: Set<Int>)

    abstract fun bindComposable(delegate: StorytellerListViewDelegate)

    abstract fun clearSelection()
}
