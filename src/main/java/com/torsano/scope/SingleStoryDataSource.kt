/*
 * The source of Storyteller.openStory / openPage / openCategory / openStoryByExternalId: one
 * stories container of its own (scope "single-story") whose story is loaded on demand and opened
 * in the pager as a single story.
 */
package com.torsano.scope

import android.app.Activity
import com.torsano.Storyteller
import com.torsano.di.DaggerStorytellerComponent
import com.torsano.domain.entities.Error
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.theme.builders.UiTheme

class SingleStoryDataSource(private val datasourceManager: DatasourceManager) {
    /** How the next story was opened, reported with its openedStory activity. */
    class OpenTracker {
        var openedReason: OpenedReason = OpenedReason.STORY_ROW_TAP
    }

    val trackerLazy: Lazy<OpenTracker> = lazy { OpenTracker() }
    private val scope = ActivityScopeId(SCOPE_KEY)
    private val handle = ScopeHandle("single story")

    fun dataSource(): StoriesDataSource =
        (datasourceManager.containerOf(scope, handle) as DaggerStorytellerComponent).storiesDataSource

    fun currentTheme(): UiTheme = Storyteller.globalUiThemeOrDefault()

    fun openStory(activity: Activity, storyId: String?, onError: (Error) -> Unit) {
        trackerLazy.value.openedReason = OpenedReason.DEEPLINK
        dataSource().apply {
            homeUseCase.theme = currentTheme()
            setCategories(emptyList())
            loadStory(storyId = storyId, onLoaded = OpenStoryErrorAction(this, activity, storyId, onError, null))
        }
    }

    fun openPage(activity: Activity, pageId: String?, onError: (Error) -> Unit) {
        trackerLazy.value.openedReason = OpenedReason.DEEPLINK
        if (pageId == null) {
            onError(Error.ContentNotFoundError(null))
            return
        }
        dataSource().apply {
            homeUseCase.theme = currentTheme()
            loadStory(pageId = pageId, onLoaded = OpenStoryErrorAction(this, activity, null, onError, null))
        }
    }

    companion object {
        const val SCOPE_KEY = "single-story"
    }
}
