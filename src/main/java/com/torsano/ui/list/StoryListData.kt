/*
 * Holds a list of stories and a flag for keeping the scroll position. DEFAULT fills the list with
 * placeholder stories, and their count comes from an integer resource.
 */
package com.torsano.ui.list

import android.content.Context
import com.torsano.R
import com.torsano.di.AppComponent
import com.torsano.di.ServiceLocator
import com.torsano.domain.entities.stories.Story

@Deprecated("Use StoriesDataModel instead")
internal data class StoryListData(
    val stories: List<Story>,
    val shouldKeepScrollPosition: Boolean,
) {
    companion object {
        private val context: Context
            get() = (ServiceLocator.component() as AppComponent).context

        /**
         * DEFAULT is built when the companion is first initialized, so the service locator must
         * already hold an AppComponent at that moment.
         */
        @Suppress("DEPRECATION")
        val DEFAULT = StoryListData(
            stories = Story.placeholders(
                context.resources.getInteger(R.integer.storyteller_list_placeholder_count)
            ),
            shouldKeepScrollPosition = false,
        )
    }
}
