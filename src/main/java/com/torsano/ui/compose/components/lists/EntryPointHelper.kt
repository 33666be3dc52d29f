/*
 * Reports which list or grid items are on screen to the entry point view model. A provider lambda
 * reads the visible indices from the row's LazyListState or the grid's LazyGridState. snapshotFlow
 * turns that lambda into a flow, and a LaunchedEffect keyed on the state collects it. Each new set
 * is forwarded only when it differs from the last set kept in remembered state.
 */
package com.torsano.ui.compose.components.lists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

import com.torsano.data.StorytellerDataModel
import com.torsano.ui.compose.components.lists.grid.StorytellerGridState
import com.torsano.ui.compose.components.lists.row.StorytellerDataState
import com.torsano.ui.compose.components.lists.row.StorytellerRowState
import com.torsano.ui.compose.viewmodel.StorytellerEntryPointViewModel

@Composable
fun TrackVisibleItems(
    state: StorytellerDataState,
    entryPointViewModel: StorytellerEntryPointViewModel<out StorytellerDataModel>) {
    // This is remembered across recompositions, so a restarted effect does not resend a set that
    // has not changed.
    val listState = remember { mutableStateOf(setOf<Int>()) }

    // Unknown state types are not tracked
    val getVisibleItemsProvider : () -> Set<Int> = when (state) {
        is StorytellerRowState -> {
            { state.lazyListState.layoutInfo.visibleItemsInfo.map { it.index }.toSet() }
        }
        is StorytellerGridState -> {
            { state.lazyGridState.layoutInfo.visibleItemsInfo.map { it.index }.toSet() }
        }
        else -> return
    }

    val visibleItemsFlow = snapshotFlow(getVisibleItemsProvider)

    // Collect visible items and update the entry point view model
    LaunchedEffect(state) {
        visibleItemsFlow.collect {
            if(listState.value != it) {
                listState.value = it
                entryPointViewModel.updateCurrentVisibleItems(it)
            }
        }
    }
}
