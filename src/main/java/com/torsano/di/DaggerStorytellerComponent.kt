/*
 * The container of one list scope (see DatasourceManager): its clips feed with the use cases and
 * the controller built on it, its stories (for a stories scope), its theme and its event streams.
 * Everything is made once per container, on first use.
 */
package com.torsano.di

import com.torsano.Storyteller
import com.torsano.analytics.ClipPagerAnalyticsTracker
import com.torsano.clipfeed.ClipFeedRepository
import com.torsano.clips.ClipLoader
import com.torsano.clips.ClipsEventSource
import com.torsano.clips.ClipsLinkResolver
import com.torsano.clips.ClipsListObserver
import com.torsano.clips.ClipsLoader
import com.torsano.clips.ClipsSelectionSource
import com.torsano.clips.ClipsSession
import com.torsano.clips.ClipsSettings
import com.torsano.clips.ClipsViewState
import com.torsano.clips.RefreshClipFeedUseCase
import com.torsano.clipsdata.ClipsDataMapper
import com.torsano.clipsdata.ClipsRepository
import com.torsano.clipsdata.UserStatusProvider
import com.torsano.container.ComponentEntry
import com.torsano.readstatus.ClipsPager
import com.torsano.routing.ClipsRouter
import com.torsano.scope.ActivityScopeId
import com.torsano.scope.ClipScope
import com.torsano.scope.HomeUseCase
import com.torsano.scope.StoriesDataSource
import com.torsano.storyads.FeedOrdering
import com.torsano.theme.ThemeHolder
import com.torsano.ui.common2.ClipsPagerState
import com.torsano.ui.common2.ClipsStateStore
import com.torsano.ui.common2.ClipsViewHolder
import com.torsano.ui.list.clips.StorytellerClipsControllerManager.StorytellerClipsControllerProvider
import com.torsano.ui.list.delegate.ClipDelegateController
import com.torsano.ui.list.delegate.ClipEventHandlingImpl
import com.torsano.ui.list.delegate.ClipPagerEventHandlingImpl
import com.torsano.ui.list.delegate.InteractionEventHandlingImpl
import javax.inject.Provider

/**
 * One container per scope. The three state objects are made with the container, while the feed,
 * theme, stories and controllers are built lazily on first access and then reused.
 */
class DaggerStorytellerComponent(private val app: AppComponent, val scope: ClipScope) :
    ComponentEntry, StorytellerComponent {

    /**
     * Shared by every clips use case built in controllerProviderInstance, so they all act on one
     * source and one feed store. The API and status store are the app-wide ones.
     */
    val feedRepository by lazy { ClipFeedRepository(app.api, app.statusStore) }
    val clipsStateStore = ClipsStateStore()
    val clipsPagerState = ClipsPagerState()
    val clipsViewHolder = ClipsViewHolder()
    private val themeHolder by lazy { ThemeHolder(app.appContext) }
    val themeHolderProvider: Provider<ThemeHolder> = Provider { themeHolder }

    /**
     * Keyed by the scope's key when the scope is an ActivityScopeId, and by scope.source()
     * otherwise. The theme is passed as a function, so the data source reads Storyteller's global
     * theme each time it calls it rather than once here.
     */
    val storiesDataSource: StoriesDataSource by lazy {
        StoriesDataSource(
            (scope as? ActivityScopeId)?.key ?: scope.source(),
            app.api,
            app.statusStore,
            app.coroutineScope,
        ) { Storyteller.globalUiThemeOrDefault() }
    }

    /**
     * Receives the same state store, pager state and view holder fields as this container, with
     * new event handlers. It runs on the app-wide coroutine scope.
     */
    private val clipDelegateController by lazy {
        ClipDelegateController(
            clipsStateStore,
            clipsPagerState,
            clipsViewHolder,
            ClipPagerEventHandlingImpl(),
            ClipEventHandlingImpl(),
            InteractionEventHandlingImpl(app.coroutineScope),
            app.coroutineScope,
        )
    }

    /**
     * settings, loader and clipLoader are made once and shared, so ClipLoader and
     * ClipsLinkResolver (which wraps the same clipLoader) write the selection into the same
     * ClipsSettings the provider receives. The argument order must match the provider's
     * constructor.
     */
    private val controllerProviderInstance by lazy {
        val settings = ClipsSettings()
        val loader = ClipsLoader(feedRepository)
        val clipLoader = ClipLoader(feedRepository, loader, settings)
        StorytellerClipsControllerProvider(
            ClipsRouter(app.loadingManager),
            ClipPagerAnalyticsTracker(app.logger),
            RefreshClipFeedUseCase(feedRepository),
            settings,
            loader,
            FeedOrdering(),
            clipLoader,
            clipDelegateController,
            ClipsLinkResolver(clipLoader),
            app.coroutineScope,
            ClipsEventSource(feedRepository),
            ClipsViewState(feedRepository),
            ClipsListObserver(feedRepository),
            ClipsSelectionSource(feedRepository),
            ClipsRepository(UserStatusProvider(app.api), app.statusStore),
            ClipsPager(app.statusStore),
            ClipsDataMapper(app.logger, app.statusStore),
            ClipsSession(feedRepository),
            app.loadingManager,
        )
    }
    /**
     * Returns the same lazily built provider on each get().
     */
    val controllerProvider: Provider<StorytellerClipsControllerProvider> = Provider { controllerProviderInstance }

    /**
     * The first call builds storiesDataSource.
     */
    override fun homeUseCase(): HomeUseCase = storiesDataSource.homeUseCase
}
