/*
 * Exposes a read-only StateFlow backed by a private MutableStateFlow that starts at null;
 * loadCategory writes the new value and collectors receive it.
 */
package com.torsano.clip

import androidx.lifecycle.ViewModel
import com.torsano.domain.entities.Category
import com.torsano.ui.list.clips.StorytellerClipsControllerManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The category a category screen shows. */
class ClipCategoryDetailsViewModel(
    private val clipsControllerManager: StorytellerClipsControllerManager,
) : ViewModel() {
    /**
     * Private so that only loadCategory can change the value.
     */
    private val categoryState = MutableStateFlow<Category?>(null)
    val category: StateFlow<Category?> = categoryState

    suspend fun loadCategory(category: Category) {
        categoryState.value = category
    }
}
