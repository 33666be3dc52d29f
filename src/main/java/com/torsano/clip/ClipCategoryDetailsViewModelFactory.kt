/*
 * Builds the view model for any requested class by constructing ClipCategoryDetailsViewModel with
 * the given controllers manager and casting it to T.
 */
package com.torsano.clip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torsano.ui.list.clips.StorytellerClipsControllerManager

/** Makes the ClipCategoryDetailsViewModel of a category screen. */
class ClipCategoryDetailsViewModelFactory(
    private val clipsControllerManager: StorytellerClipsControllerManager,
) : ViewModelProvider.Factory {
    /**
     * The cast to T is unchecked, and modelClass is never consulted.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ClipCategoryDetailsViewModel(clipsControllerManager) as T
}
