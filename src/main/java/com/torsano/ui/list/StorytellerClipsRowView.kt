/*
 * Shows a row of clips once a data model is set, and an empty full-size box otherwise. Unlike the
 * grid view, it passes no scroll flag or search input to StorytellerClipsRow. The row state is a
 * field shared by Content and reloadData. reloadData posts to the compose view and then launches
 * the suspending reload in lifecycleScope.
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
import com.torsano.ui.compose.components.lists.row.StorytellerClipsRow
import com.torsano.ui.compose.components.lists.row.StorytellerRowState
import kotlinx.coroutines.launch

/**
 * A view that displays a row of clips for a given [StorytellerClipsDataModel].
 */
@Keep
class StorytellerClipsRowView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : StorytellerClipsView(context, attrs, defStyle) {
    internal val state = StorytellerRowState()

    @Composable
    override fun Content() {
        dataModel.value?.let {
            StorytellerClipsRow(
                modifier = Modifier
                    .fillMaxSize(),
                state = state,
                dataModel = it,
                delegate = internalDelegate,
            )
        } ?: Box(
            modifier = Modifier
                .fillMaxSize(),
        )
    }

    override fun reloadData() {
        composeView.post {
            lifecycleScope.launch {
                state.reloadData()
            }
        }
    }
}
