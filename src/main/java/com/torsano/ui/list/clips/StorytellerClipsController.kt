/*
 * Builds the clip list screen's state from a clip feed and the user's viewed-clip ids, and runs
 * the side actions the list needs: opening clips, marking them viewed, prefetching visible items
 * and reloading. The feed flow is wrapped as Loading then Success, recombined whenever
 * refreshTrigger fires, mapped through toUiState and held as a StateFlow in coroutineScope.
 * listUiState then overlays viewedClipIds, so marking a clip viewed updates the list without
 * recomputing the feed. toUiState also writes the sorted feed back into the feed store, which
 * getClip reads. reloadData resyncs saved status before refreshing the feed.
 */
package com.torsano.ui.list.clips

import com.torsano.analytics.ClipPagerAnalyticsTracker
import com.torsano.clipfeed.ClipFeedRepository
import com.torsano.clipmodels.Clip
import com.torsano.clipmodels.ClipFeed
import com.torsano.clips.ClipLoader
import com.torsano.clips.ClipsEventSource
import com.torsano.clips.ClipsLinkResolver
import com.torsano.clips.ClipsListObserver
import com.torsano.clips.ClipsSelectionSource
import com.torsano.clips.ClipsSession
import com.torsano.clips.ClipsViewState
import com.torsano.clips.RefreshClipFeedUseCase
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.stories.StoryTitles
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.thumbnails.ThumbnailSize
import com.torsano.ui.common2.LoadingManager
import com.torsano.storyads.FeedOrdering
import com.torsano.readstatus.ClipsPager
import com.torsano.remote.dtos.ActionTypeDto
import com.torsano.remote.dtos.PageType
import com.torsano.remote.dtos.ReadStatus
import com.torsano.scope.ClipScope
import com.torsano.scope.ClipsControllerKey
import com.torsano.scope.SearchScope
import com.torsano.clipsdata.ClipsDataMapper
import com.torsano.clipsdata.ClipsRepository
import com.torsano.theme.ThemeHolder
import com.torsano.ui.list.delegate.ClipDelegateController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import android.graphics.drawable.Drawable
import android.view.View

class StorytellerClipsController(
    private val loadingManager: LoadingManager,
    private val clipDelegateController: ClipDelegateController,
    private val clipPagerAnalyticsTracker: ClipPagerAnalyticsTracker,
    private val refreshClipFeedUseCase: RefreshClipFeedUseCase,
    private val openClipByIdUseCase: ClipLoader,
    private val setSortedClipFeedUseCase: ClipsSession,
    private val selectDifferentClipByIdUseCase: ClipsLinkResolver,
    private val getClipByIdUseCase: ClipsSelectionSource,
    private val markClipAsViewedUseCase: ClipsDataMapper,
    private val syncLocalSavedStatusUseCase: ClipsRepository,
    private val orderClipsUseCase: FeedOrdering,
    private val statusRepo: ClipsPager,
    private val coroutineScope: CoroutineScope,
    private val scope: ClipScope,
    getClipFeedUseCase: ClipsListObserver,
    private val themeHolder: ThemeHolder,
    setCollectionUseCase: ClipsEventSource,
    setSearchQueryUseCase: ClipsViewState,
) {

    /**
     * Stream of feeds for the collection or search query set in init.
     */
    private val clipFeedSource = getClipFeedUseCase.observeClipsList()

    /**
     * onStart puts Loading first, so the list reports Loading until the first feed arrives.
     */
    private val clipFeedFlow = clipFeedSource.map<ClipFeed, Async<ClipFeed>> { Async.Success(it) }.onStart { emit(Async.Loading) }

    /**
     * Set eagerly by openClipFlow when it is called, before its returned flow is collected.
     */
    private val titleDrawableState = MutableStateFlow<Drawable?>(null)
    val titleDrawable: StateFlow<Drawable?> = titleDrawableState

    // Assigning a new job cancels the previous one
    private var currentJob: Job? = null
        set(value) {
            // Cancels the running job first, so a second reloadData call stops an unfinished first
            // reload before starting its own.
            field?.cancel()
            field = value
        }

    /**
     * Initial value of the list state until the first mapped value arrives.
     */
    private val idleUiState = StorytellerClipListUiState.IDLE(Clip.empty())
    /**
     * Starts from the repository snapshot; reloadData refreshes it and markClipAsViewed adds to
     * it.
     */
    private val viewedClipIds = MutableStateFlow(statusRepo.snapshot())

    // A MutableSharedFlow to trigger a refresh
    private val refreshTrigger = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply { tryEmit(Unit) } // emit the first refresh

    /**
     * Because refreshTrigger replays its initial Unit, combine has both inputs at once, and each
     * later emit reruns toUiState on the latest feed. catch turns an upstream failure into Error,
     * which ends the upstream flow. stateIn with Eagerly starts collecting on construction.
     */
    private val listUiStateFlow = clipFeedFlow
        // Combine the data source with the refresh trigger
        .combine(refreshTrigger) { asyncClipFeed, _ -> asyncClipFeed }
        .map {
            toUiState(it)
        }
        .catch { throwable ->
            emit(StorytellerClipListUiState.Error(throwable))
        }
        .stateIn(
            scope = coroutineScope,
            started = SharingStarted.Eagerly,
            initialValue = idleUiState
        )

    /**
     * Reapplies viewed flags on every viewedClipIds change, e.g. after markClipAsViewed("a") a
     * Success list with clip "a" is re-emitted with a.isViewed = true. Non-Success states pass
     * through unchanged.
     */
    val listUiState: Flow<StorytellerClipListUiState> = listUiStateFlow
        .combine(viewedClipIds) { uiState, viewedClipIds ->
            if (uiState is StorytellerClipListUiState.Success) {
                StorytellerClipListUiState.Success(
                    uiState.clipFeed.copy(
                        clips = uiState.clipFeed.clips.map {
                            if (viewedClipIds.contains(it.id)) {
                                it.copy(isViewed = true)
                            } else {
                                it
                            }
                        }
                    )
                )
            } else {
                uiState
            }
        }

    /**
     * Runs after the property initializers, so the eagerly started list flow already exists when
     * the collection id or search query is set.
     */
    init {
        when (scope) {
            is ClipsControllerKey -> setCollectionUseCase.setCollection(scope.collectionId())
            is SearchScope -> setSearchQueryUseCase.setQuery(scope.query())
        }
    }

    /**
     * Besides mapping, this has a side effect: each Success result is written to the feed store,
     * so getClip sees the same sorted, viewed-flagged list the UI shows.
     */
    fun toUiState(asyncClipFeed: Async<ClipFeed>): StorytellerClipListUiState {
        return when (asyncClipFeed) {
            Async.Loading -> StorytellerClipListUiState.Loading
            is Async.Success<*> -> {
                // Success is checked with a star projection, so the payload is cast back to
                // ClipFeed.
                val clipFeed = asyncClipFeed.data as ClipFeed
                // An empty feed has its clips replaced by Clip.empty(), so downstream code never
                // sees an empty list.
                val withClips =
                    if (clipFeed.clips.isEmpty()) clipFeed.copy(
                        clips = Clip.empty()
                    ) else clipFeed
                // Uses the viewed ids current at mapping time; later changes are applied by
                // listUiState.
                val clips = withClips.clips.map {
                    if (viewedClipIds.value.contains(it.id)) {
                        it.copy(isViewed = true)
                    } else {
                        it
                    }
                }
                // Sorting with FeedOrdering.clipComparator happens only when the feed's sorted
                // flag is set; otherwise server order is kept.
                val clipFeed2 =
                    withClips.copy(clips = if (clipFeed.sorted) clips.sortedWith(FeedOrdering.clipComparator) else clips)
                (setSortedClipFeedUseCase.feedRepository as ClipFeedRepository).feedStore.update(clipFeed2)
                StorytellerClipListUiState.Success(clipFeed2)
            }
        }
    }

    /**
     * Tracks which list positions currently have prefetches; each entry is the cancel handle
     * passed to the prefetchers.
     */
    private val prefetchers = mutableSetOf<StoryIndexWithPreFetcher>()

    // Collector started by the latest preloadCurrentVisibleClipItems call
    private var preloadJob: Job? = null

    /**
     * The default -1 cancels and clears every tracked prefetch; any other index cancels only that
     * position, and does nothing when it is not tracked.
     */
    fun cancelPreload(index: Int = -1) {
        if (index != -1) {
            prefetchers.find { it.index == index }?.let {
                prefetchers.remove(it)
                loadingManager.tagPrefetcher.cancel(it)
                loadingManager.videoPrefetcher.cancel(it)
                loadingManager.prefetchController.tagPrefetcher.cancel(it)
            }
        } else {
            prefetchers.forEach {
                loadingManager.tagPrefetcher.cancel(it)
                loadingManager.videoPrefetcher.cancel(it)
                loadingManager.prefetchController.tagPrefetcher.cancel(it)
            }
            prefetchers.clear()
        }
    }

    /**
     * Points this controller's delegate at the other controller's binding and records this scope's
     * source for analytics. previousClip is changed only when oldClip is given.
     */
    fun copyOldStateForCategoryNav(other: StorytellerClipsController, oldClip: Clip? = null) {
        clipDelegateController.bindToSameAs(other.clipDelegateController)
        clipPagerAnalyticsTracker.lastSource = scope.source()
        oldClip?.let {
            clipPagerAnalyticsTracker.previousClip = it
        }
    }

    /**
     * Looks in the ads list when withAds is true, else in the current feed's clips, and returns
     * Clip.EMPTY when no id matches. Both branches expect the repository to be a
     * ClipFeedRepository.
     */
    fun getClip(clipId: String, withAds: Boolean): Clip {
        return (if (withAds) (getClipByIdUseCase.clipsRepository as ClipFeedRepository).feedStore.adsFlow().value else (getClipByIdUseCase.clipsRepository as ClipFeedRepository).feedStore.feedFlow().value.clips).find { it.id == clipId } ?: Clip.EMPTY
    }

    /**
     * The in-memory update comes first so the list re-emits with the flag at once; the id is then
     * added to the repository set under a lock on that repository and persisted.
     */
    fun markClipAsViewed(clipId: String) {
        viewedClipIds.update { it + clipId }
        markClipAsViewedUseCase.logger.debug(
            "${ClipsDataMapper::class.java.simpleName}: markClipAsViewed, clipId = $clipId",
            "Storyteller"
        )
        synchronized(markClipAsViewedUseCase.statusRepo) {
            markClipAsViewedUseCase.statusRepo.viewedClipIds.add(clipId)
        }
        markClipAsViewedUseCase.statusRepo.save()
    }

    /**
     * Fallback to the first clip is allowed only when an id is given. Any exception yields null
     * instead of an id.
     */
    suspend fun openClipFlow(clipId: String?): String? {
        return try {
            openClipByIdUseCase.selectClipById(clipId, false, clipId != null)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The theme is set when this is called, not on collection. The flow is cold, so each collector
     * emits Loading, then Prepared or Failed, and selects the clip again.
     */
    fun openTileFlow(clipId: String, itemView: View?, uiTheme: UiTheme): Flow<OpenPreparations.OpenTilePreparations> {
        themeHolder.theme = uiTheme
        return flow {
            emit(OpenPreparations.OpenTilePreparations.Loading(itemView, clipId))
            try {
                openClipByIdUseCase.selectClipById(clipId, false, false)
                emit(OpenPreparations.OpenTilePreparations.Prepared(clipId, itemView, scope))
            } catch (e: Exception) {
                emit(OpenPreparations.OpenTilePreparations.Failed(e))
            }
        }
    }

    /**
     * Prepared carries the id actually chosen by selectClipById, which can differ from clipId when
     * fallback is allowed.
     */
    fun openClipFlow(clipId: String?, isExternal: Boolean, allowFallbackToFirst: Boolean, titleDrawable: Drawable?): Flow<OpenPreparations.OpenClipPreparations> {
        this.titleDrawableState.value = titleDrawable
        return flow {
            emit(OpenPreparations.OpenClipPreparations.Loading(clipId, isExternal))
            try {
                val openedClipId = openClipByIdUseCase.selectClipById(clipId, isExternal, allowFallbackToFirst)
                emit(OpenPreparations.OpenClipPreparations.Prepared(openedClipId, scope))
            } catch (e: Exception) {
                emit(OpenPreparations.OpenClipPreparations.Failed(e))
            }
        }
    }

    internal fun clipOpenedFromDeeplink() {
        clipPagerAnalyticsTracker.track(OpenedReason.DEEPLINK)
    }

    /**
     * Clears the delegate binding after tracking the tap.
     */
    internal fun clipOpenedFromTileCompose() {
        clipPagerAnalyticsTracker.track(OpenedReason.CLIP_LIST_TAPPED)
        clipDelegateController.bind(null)
    }

    // Prefetches the clips at the visible positions and cancels prefetching for positions no longer visible
    fun preloadCurrentVisibleClipItems(items: Set<Int>) {
        // Each call replaces the previous collector of listUiState, which redoes the diff on
        // every Success.
        preloadJob?.cancel()
        preloadJob = coroutineScope.launch {
            listUiState.collect { uiState ->
                if (uiState is StorytellerClipListUiState.Success) {
                    // Only indices without a prefetcher get one; getOrNull skips out-of-range
                    // indices before a prefetcher is added. Example: items {0, 1, 2} with tracked
                    // {1, 5} starts 0 and 2, then cancels 5.
                    items.filter { index -> prefetchers.none { it.index == index } }
                        .mapNotNull { index ->
                            uiState.clipFeed.clips.getOrNull(index)?.also { clip ->
                                val fetcher = StoryIndexWithPreFetcher(index)
                                prefetchers.add(fetcher)
                                // Wraps the clip as a one-page video story so the story
                                // prefetchers can handle it; the viewed flag becomes READ or
                                // UNREAD.
                                val story = Story(
                                    clip.id,
                                    StoryTitles(clip.title),
                                    clip.thumbnails.getThumbnail(ThumbnailSize.MEDIUM),
                                    if (clip.isViewed) ReadStatus.READ else ReadStatus.UNREAD,
                                    1,
                                    clip.isLive,
                                    thumbnails = clip.thumbnails,
                                    pages = listOf(
                                        Page(
                                            clip.id,
                                            clip.id,
                                            PageType.VIDEO,
                                            clip.title,
                                            clip.uri,
                                            clip.posterUri,
                                            "",
                                            "",
                                            ActionTypeDto.NONE,
                                            "",
                                            false,
                                            0,
                                            ReadStatus.READ,
                                            false
                                        )
                                    ),
                                    categories = emptyList(),
                                    shareUrl = clip.shareUrl,
                                    isSponsored = clip.isSponsored,
                                    isAd = false,
                                    adId = null,
                                    trackingPixels = null,
                                    engagementUnit = null,
                                    isClip = true,
                                    isLoaded = true
                                )
                                if (!story.isPlaceholder) {
                                    val prefetchController = loadingManager.prefetchController
                                    // Prefetches the story's first unread page as judged by the
                                    // prefetch controller's read-status repository.
                                    story.getFirstUnreadPage(prefetchController.readStatusRepo)?.let {
                                        prefetchController.prefetchPage(it, fetcher)
                                    }
                                    story.categories.forEach { category ->
                                        category.thumbnailUrl?.let { prefetchController.prefetchImage(it, fetcher) }
                                    }
                                    // Video prefetch uses the single page's uri, which is the
                                    // clip's uri.
                                    story.pages.firstOrNull()?.url?.let {
                                        loadingManager.videoPrefetcher.prefetch(it, fetcher, false, false)
                                    }
                                }
                            }
                        }
                    // Positions no longer visible lose their prefetch, keeping prefetchers equal
                    // to the visible, in-range set.
                    prefetchers.filter { !items.contains(it.index) }.forEach {
                        cancelPreload(it.index)
                    }
                }
            }
        }
    }

    fun reloadData(onReloaded: () -> Unit = {}) {
        currentJob = coroutineScope.launch {
            // Local viewed ids are refreshed and the list recomputed before the network call, so
            // the UI reflects saved state first.
            viewedClipIds.update { statusRepo.snapshot() }
            refreshTrigger.emit(Unit) // trigger clip filter

            // Suspends for the user status; if this throws, the rest of the reload and onReloaded
            // do not run.
            val userStatus = syncLocalSavedStatusUseCase.userStatusProvider.getUserStatus()
            val localStatusRepo = syncLocalSavedStatusUseCase.statusRepo
            // Clears before repopulating, so the local repository ends up matching the fetched
            // status exactly; null poll answers or viewed clips simply add nothing.
            localStatusRepo.clear()
            userStatus.readPages.forEach { localStatusRepo.addReadPage(it) }
            userStatus.readStories.forEach { localStatusRepo.addReadStory(it) }
            userStatus.pollAnswers?.forEach { (key, value) -> localStatusRepo.addPollAnswer(key, value) }
            userStatus.viewedClips?.forEach { localStatusRepo.addViewedClip(it) }
            localStatusRepo.save()

            (refreshClipFeedUseCase.feedRepository as ClipFeedRepository).refreshClipFeed()
            // Runs only after the feed refresh finishes and only if this job was not cancelled by
            // a newer reload.
            onReloaded()
        }
    }

    /**
     * Exceptions from the linked selection are dropped, so the returned Job completes normally on
     * failure.
     */
    fun selectDifferentClipById(selectedClipId: String?): Job {
        return coroutineScope.launch {
            try {
                selectDifferentClipByIdUseCase.linkedSelectClipById(selectedClipId)
            } catch (e: Exception) {
            }
        }
    }

}
