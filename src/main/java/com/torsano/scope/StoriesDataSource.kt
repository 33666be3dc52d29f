/*
 * The stories of one list (a row, a grid, or the single-story source of Storyteller's open*
 * calls): loaded from the back end for the list's categories, or one story by id, external id or
 * page id, and opened in the story pager.
 */
package com.torsano.scope

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.torsano.domain.entities.Error
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.model.PlayerScope
import com.torsano.model.SingleStoryScope
import com.torsano.model.StoriesScope
import com.torsano.network.ApiException
import com.torsano.network.StorytellerApi
import com.torsano.readstatus.StoryStatusStoreImpl
import com.torsano.ui.pager.StoryPagerActivity
import com.torsano.domain.entities.PlaybackMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The theme and style a list's player opens with. */
class HomeUseCase(private val defaultTheme: () -> UiTheme) {
    var theme: UiTheme? = null
    var style: StorytellerListViewStyle = StorytellerListViewStyle.AUTO
    val uiStyle: StorytellerListViewStyle get() = style
    fun uiTheme(): UiTheme = theme ?: defaultTheme()
}

class StoriesDataSource(
    val scopeKey: String,
    private val api: StorytellerApi,
    private val statusStore: StoryStatusStoreImpl,
    private val coroutineScope: CoroutineScope,
    defaultTheme: () -> UiTheme,
) {
    val homeUseCase = HomeUseCase(defaultTheme)
    private var categories: List<String> = emptyList()
    private val storiesState = MutableStateFlow<List<Story>>(emptyList())
    val stories: StateFlow<List<Story>> = storiesState

    fun setCategories(categories: List<String>) {
        this.categories = categories
    }

    /** Loads the stories of the list's categories; the read status comes from the local store. */
    suspend fun loadStories(): List<Story> {
        val loaded = api.stories(categories).stories.map { it.toStory(readPages()) }
        storiesState.value = loaded
        return loaded
    }

    /** The stories again with the read statuses of now (after a story was watched). */
    fun refreshReadStatus() {
        val read = readPages()
        storiesState.value = storiesState.value.map { story ->
            val pages = story.pages.map { if (it.pageId in read) it.copy(readStatus = com.torsano.remote.dtos.ReadStatus.READ) else it }
            story.copy(
                pages = pages,
                readStatus = if (pages.isNotEmpty() && pages.all { it.isRead }) com.torsano.remote.dtos.ReadStatus.READ else story.readStatus,
            )
        }
    }

    private fun readPages(): Set<String> = synchronized(statusStore) { statusStore.readPages.toSet() }

    /** Opens the story when it is already loaded here; false when it is not. */
    fun tryOpen(
        activity: Activity,
        scopeId: ActivityScopeId,
        storyId: String?,
        externalId: Boolean,
        playsSinglePage: Boolean,
        playbackMode: PlaybackMode,
        onOpened: () -> Unit,
    ): Boolean {
        val story = storiesState.value.firstOrNull {
            if (externalId) it.externalId == storyId else storyId == null || it.id == storyId
        } ?: return false
        val scope: PlayerScope = if (playbackMode == PlaybackMode.SINGLE) SingleStoryScope(scopeId) else StoriesScope(scopeId)
        activity.startActivity(pagerIntent(activity, scope, story.id, playbackMode, playsSinglePage))
        onOpened()
        return true
    }

    /** Loads one story (by id, external id or page id) into this source and hands on the result. */
    fun loadStory(
        storyId: String? = null,
        externalId: String? = null,
        pageId: String? = null,
        playsSinglePage: Boolean = false,
        onLoaded: (Result<Story>) -> Unit,
    ) {
        coroutineScope.launch {
            val result = try {
                val dto = when {
                    pageId != null -> api.storyOfPage(pageId)
                    externalId != null -> api.storyByExternalId(externalId)
                    storyId != null -> api.story(storyId)
                    else -> api.stories(categories).stories.firstOrNull()
                        ?: throw ApiException(Error.ContentNotFoundError(categories.joinToString(",")))
                }
                val story = dto.toStory(readPages())
                storiesState.value = listOf(story)
                Result.success(story)
            } catch (e: Exception) {
                Result.failure(e)
            }
            withContext(Dispatchers.Main.immediate) { onLoaded(result) }
        }
    }

    companion object {
        fun pagerIntent(
            context: Context,
            scope: PlayerScope,
            storyId: String,
            playbackMode: PlaybackMode,
            playsSinglePage: Boolean = false,
        ): Intent = Intent(context, StoryPagerActivity::class.java)
            .putExtra("ARG_SCOPE_ID", scope)
            .putExtra("ARG_STORY_ID", storyId)
            .putExtra("ARG_PLAYBACK_MODE", playbackMode.name)
            .putExtra("ARG_SINGLE_PAGE", playsSinglePage)
    }
}

/** The error of a failed load as the SDK reports it. */
internal fun Throwable.toError(id: String?): Error = (this as? ApiException)?.error ?: Error.ContentNotFoundError(id)

/** After loadStory by id: opens the loaded story, or reports the error to the app. */
class OpenStoryErrorAction(
    private val dataSource: StoriesDataSource,
    private val activity: Activity,
    private val storyId: String?,
    private val onError: (Error) -> Unit,
    private val onOpened: (() -> Unit)?,
    private val playsSinglePage: Boolean = false,
) : (Result<Story>) -> Unit {
    override fun invoke(result: Result<Story>) {
        result.onSuccess { story ->
            dataSource.tryOpen(
                activity, ActivityScopeId(dataSource.scopeKey), story.id, false, playsSinglePage, PlaybackMode.SINGLE
            ) { onOpened?.invoke() }
        }.onFailure { onError(it.toError(storyId)) }
    }
}

/** After loadStory by external id: opens the loaded story, or reports the error to the app. */
class ExternalIdOpenAction(
    private val dataSource: StoriesDataSource,
    private val context: Activity,
    private val onError: (Error) -> Unit,
    private val onOpened: (() -> Unit)?,
) : (Result<Story>) -> Unit {
    override fun invoke(result: Result<Story>) {
        result.onSuccess { story ->
            dataSource.tryOpen(
                context, ActivityScopeId(dataSource.scopeKey), story.id, false, true, PlaybackMode.SINGLE
            ) { onOpened?.invoke() }
        }.onFailure { onError(it.toError(null)) }
    }
}
