/*
 * The story pager's state: the stories of its scope (from the scope's container), the story
 * shown, loading, closing, drag gestures and configuration changes. Selecting a story reads the
 * page it opens at (marks it read in the local status store) and tracks the open.
 */
package com.torsano.clip

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torsano.di.DaggerStorytellerComponent
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.stories.Story
import com.torsano.gestures.GestureEvent
import com.torsano.log.LoggingService
import com.torsano.model.PlayerScope
import com.torsano.model.SingleStoryScope
import com.torsano.model.StoriesScope
import com.torsano.presentation.CloseWithTransition
import com.torsano.presentation.ConfigurationChange
import com.torsano.presentation.StoryCloseEvent
import com.torsano.readstatus.StoryStatusStoreImpl
import com.torsano.scope.DatasourceManager
import com.torsano.scope.DatasourceManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Reads its stories from the container that the datasource manager holds under the scope's id. It
 * is also a lifecycle observer, so it can remove itself when its owner is destroyed.
 */
class StoryPagerViewModel(
    private val datasourceManager: DatasourceManager,
    private val playerScope: PlayerScope?,
    private val statusStore: StoryStatusStoreImpl,
    private val logger: LoggingService,
) : ViewModel(), DefaultLifecycleObserver {

    /** The story shown and whether its open was reported. */
    class TrackedStory(val story: Story) {
        /**
         * Set by reportOpen; onStorySelected reports the outgoing story only while this is still
         * false.
         */
        var reported: Boolean = false
    }

    class StoryTracker(private val logger: LoggingService) {
        val currentStory = MutableStateFlow<TrackedStory?>(null)
        /**
         * Story ids in the order they were reported; a story selected twice appears twice.
         */
        val opened = mutableListOf<String>()

        fun reportOpen(trackedStory: TrackedStory, storyId: String) {
            trackedStory.reported = true
            opened.add(storyId)
            logger.log("openedStory $storyId", "StoryPagerViewModel")
        }

        fun reportCurrentAd() {
            logger.log("openedAd ${currentStory.value?.story?.adId}", "StoryPagerViewModel")
        }
    }

    class GestureSource {
        /**
         * extraBufferCapacity 8 lets up to eight events wait for slow collectors without the
         * emitter suspending; with no collectors at all, events are dropped.
         */
        val mutableEvents = MutableSharedFlow<GestureEvent>(extraBufferCapacity = 8)
        val events: Flow<GestureEvent> = mutableEvents
    }

    /**
     * Lazy, so the tracker is built on first use, in onStorySelected or close.
     */
    val storyTracker: Lazy<StoryTracker> = lazy { StoryTracker(logger) }
    val isTransparent = MutableStateFlow(false)
    val isClosing = MutableStateFlow(false)
    var closeRequested = false
    val configuration = MutableStateFlow<ConfigurationChange?>(null)
    val gestureSource = GestureSource()
    val coroutineScope: CoroutineScope get() = viewModelScope

    /**
     * Capacity 1 lets close use tryEmit from non-suspending code. While a collector has not yet
     * taken the previous event, a further tryEmit returns false and that event is lost.
     */
    private val closeEventsFlow = MutableSharedFlow<StoryCloseEvent>(extraBufferCapacity = 1)
    val closeEvents: Flow<StoryCloseEvent> = closeEventsFlow

    /**
     * Only the two story scope types have a container, and the as cast requires it to be a
     * DaggerStorytellerComponent. Any other scope, or a null one, gives null, so stories falls
     * back to an empty list.
     */
    private val scopeContainer: DaggerStorytellerComponent? = when (playerScope) {
        is StoriesScope -> datasourceManager.existingContainerOf(playerScope.scopeId) as DaggerStorytellerComponent
        is SingleStoryScope -> datasourceManager.existingContainerOf(playerScope.scopeId) as DaggerStorytellerComponent
        else -> null
    }

    /**
     * Shares the data source's flow when there is a container and otherwise uses a fixed empty
     * list, in which case onStorySelected always returns early.
     */
    val stories: StateFlow<List<Story>> = scopeContainer?.storiesDataSource?.stories ?: MutableStateFlow(emptyList())
    val isLoading: StateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Turns true on the first successful selection and never goes back; awaitFirstPage waits on
     * it.
     */
    private val firstPageShown = MutableStateFlow(false)

    /**
     * The collector runs in viewModelScope, so it stops when the view model is cleared. Each
     * dismiss event closes with its animated flag and the close-button reason.
     */
    init {
        (datasourceManager as? DatasourceManagerImpl)?.let { manager ->
            viewModelScope.launch {
                manager.dismissEvents.collect { (animated, _) -> close(animated, ClosedReason.CLOSE_BUTTON_TAPPED) }
            }
        }
    }

    fun onStorySelected(index: Int) {
        // An index outside the list, e.g. 3 in a list of three, ends the call with no tracking or
        // read marking.
        val story = stories.value.getOrNull(index) ?: return
        val tracker = storyTracker.value
        tracker.currentStory.value?.let { previous ->
            if (!previous.reported) tracker.reportOpen(previous, previous.story.id)
        }
        // The new story is reported at once, so the check above only matters for a current story
        // that was never reported.
        tracker.currentStory.value = TrackedStory(story).also { tracker.reportOpen(it, story.id) }
        // Only the first unread page is marked. The story is marked read once every page is, e.g.
        // a two-page story after both of its pages are added. Nothing is saved when no unread page
        // is left.
        story.getFirstUnreadPage(statusStore)?.let { page ->
            statusStore.addReadPage(page.pageId)
            if (story.pages.all { statusStore.isPageRead(it.pageId) }) statusStore.addReadStory(story.id)
            statusStore.save()
        }
        firstPageShown.value = true
    }

    fun close(animated: Boolean, reason: ClosedReason) {
        logger.log("close: ${reason.serializedValue}", "StoryPagerViewModel")
        // Carries the current story id, or null before any selection, together with the animated
        // flag.
        closeEventsFlow.tryEmit(CloseWithTransition(storyTracker.value.currentStory.value?.story?.id, animated))
    }

    suspend fun awaitFirstPage() {
        // Suspends until firstPageShown becomes true, and returns at once if it already is.
        firstPageShown.first { it }
    }

    fun onEnterTransitionEnd() {
        logger.log("enter transition ended", "StoryPagerViewModel")
    }

    /** The pager left the screen: the lists show the new read statuses. */
    suspend fun stop() {
        // Does nothing when there is no container.
        scopeContainer?.storiesDataSource?.refreshReadStatus()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The view model does not add itself as an observer here; on destroy it removes itself so
        // the owner's lifecycle stops holding it.
        owner.lifecycle.removeObserver(this)
    }
}
