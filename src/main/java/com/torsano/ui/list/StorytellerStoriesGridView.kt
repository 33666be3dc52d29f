/*
 * Grid form of the stories view. Content shows an empty full-size box until dataModel holds a
 * value, then draws a stories grid wired to the shared scroll flag and the forwarding delegate.
 * reloadData drives the same grid state object from the lifecycle scope.
 */
package com.torsano.ui.list

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.ui.compose.components.lists.grid.StorytellerGridState
import com.torsano.ui.compose.components.lists.grid.StorytellerStoriesGrid
import kotlinx.coroutines.launch

@SuppressLint("CustomViewStyleable")
@Keep
open class StorytellerStoriesGridView : StorytellerStoriesView {

    /**
     * Held as a field, so the same grid state survives recomposition and is the one reloadData
     * acts on.
     */
    private val state = StorytellerGridState()
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    @Composable
    override fun Content() {
        val value: StorytellerStoriesDataModel? = dataModel.value
        if (value == null) {
            Box(Modifier.fillMaxSize())
        } else {
            StorytellerStoriesGrid(
                modifier = Modifier.fillMaxSize(),
                state = state,
                dataModel = value,
                enabled = isScrollable.value,
                delegate = internalDelegate
            )
        }
    }

    override fun reloadData() {
        // Posting queues the work until the view is attached, so the lifecycle owner is looked up
        // then rather than during setup.
        composeView.post {
            lifecycleScope.launch {
                state.reloadData()
            }
        }
    }
}
