/*
 * Row form of the stories view. Content renders only an empty full-size box until dataModel has a
 * value, then a stories row that receives the current search input and the forwarding delegate.
 * Unlike the grid, the row is not passed the scroll flag. reloadData posts to the view and
 * launches the row state's reload in the lifecycle scope.
 */
package com.torsano.ui.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.ui.compose.components.lists.row.StorytellerRowState
import com.torsano.ui.compose.components.lists.row.StorytellerStoriesRow
import kotlinx.coroutines.launch

@Keep
open class StorytellerStoriesRowView : StorytellerStoriesView {

    /**
     * Held as a field, so the same row state survives recomposition and is the one reloadData acts
     * on.
     */
    private val state = StorytellerRowState()
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    @Composable
    override fun Content() {
        val value: StorytellerStoriesDataModel? = dataModel.value
        if (value == null) {
            Box(Modifier.fillMaxSize())
        } else {
            StorytellerStoriesRow(
                modifier = Modifier.fillMaxSize(),
                state = state,
                dataModel = value,
                delegate = internalDelegate,
                adSelection = searchInputState.value
            )
        }
    }

    override fun reloadData() {
        composeView.post {
            lifecycleScope.launch {
                state.reloadData()
            }
        }
    }
}
