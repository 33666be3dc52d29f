/*
 * Shows a grid of clips once a data model is set, and an empty full-size box until then. Content
 * passes the base view's data model, scroll flag, search input and delegate to
 * StorytellerClipsGrid. The same grid state goes to both Content and reloadData, so a reload acts
 * on the grid that is shown.
 */
package com.torsano.ui.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.ui.compose.components.lists.grid.StorytellerClipsGrid
import com.torsano.ui.compose.components.lists.grid.StorytellerGridState
import kotlinx.coroutines.launch

/**
 * A view that displays a grid of clips for a given [StorytellerClipsDataModel].
 */
@Keep
class StorytellerClipsGridView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : StorytellerClipsView(context, attrs, defStyle) {
    // This is a field of the view, so the same instance is used across recompositions.
    internal val state = StorytellerGridState()

    @Composable
    override fun Content() {
        dataModel.value?.let { dataModelInternal ->
            StorytellerClipsGrid(
                modifier = Modifier
                    .fillMaxSize(),
                state = state,
                dataModel = dataModelInternal,
                enabled = isScrollable.value,
                delegate = internalDelegate,
                adSelection = searchInputState.value,
            )
        } ?: Box(
            modifier = Modifier
                .fillMaxSize(),
        )
    }

    override fun reloadData() {
        // Posting runs the reload on the view's thread after pending work. state.reloadData
        // suspends, so it is launched in lifecycleScope.
        composeView.post {
            lifecycleScope.launch {
                state.reloadData()
            }
        }
    }
}
