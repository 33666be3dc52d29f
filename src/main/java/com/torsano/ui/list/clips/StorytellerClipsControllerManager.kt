/*
 * Returns a StorytellerClipsController for a clip scope by going through the dependency container
 * that the delegated DatasourceManager holds for that scope. Each container supplies a
 * StorytellerClipsControllerProvider. The provider's init builds the controller on its first call
 * and ignores every later call, so the first scope and theme holder passed in are the ones kept.
 * controllerOf and existingControllerOf differ only in how they fetch the container; both then
 * call init and read the controller. markClipAsReadForAll walks every container and forwards the
 * clip id only to providers that have already built a controller.
 */
package com.torsano.ui.list.clips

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
import com.torsano.analytics.ClipPagerAnalyticsTracker
import com.torsano.di.DaggerStorytellerComponent
import com.torsano.theme.ThemeHolder
import com.torsano.ui.common2.LoadingManager
import com.torsano.routing.ClipsRouter
import com.torsano.readstatus.ClipsPager
import com.torsano.scope.ClipScope
import com.torsano.scope.DatasourceManager
import com.torsano.scope.ScopeHandle
import com.torsano.storyads.FeedOrdering
import com.torsano.clipsdata.ClipsDataMapper
import com.torsano.clipsdata.ClipsRepository
import com.torsano.ui.list.delegate.ClipDelegateController

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

/**
 * Every DatasourceManager call goes to the injected dataSourceManager, including containerOf,
 * existingContainerOf and allComponents used below.
 */
@Singleton
class StorytellerClipsControllerManager @Inject constructor(
    private val dataSourceManager: DatasourceManager,

) : DatasourceManager by dataSourceManager {

    /**
     * Fetches the container for scope and scopeHandle. The casts throw ClassCastException if the
     * container or its provider is of any other type.
     */
    fun controllerOf(scope: ClipScope, scopeHandle: ScopeHandle): StorytellerClipsController {
        val parentComponent = this.containerOf(scope, scopeHandle) as DaggerStorytellerComponent

        val controllerProvider =
            parentComponent.controllerProvider.get() as StorytellerClipsControllerProvider
        // On a provider that already ran init this does nothing, so a different theme holder
        // passed later is dropped and the first controller is returned.
        controllerProvider.init(scope, parentComponent.themeHolderProvider.get() as ThemeHolder)

        return controllerProvider.controller
    }

    /**
     * Same steps as controllerOf, but the container comes from existingContainerOf, which takes
     * only the scope.
     */
    fun existingControllerOf(scope: ClipScope): StorytellerClipsController {
        val parentComponent = this.existingContainerOf(scope) as DaggerStorytellerComponent

        val controllerProvider =
            parentComponent.controllerProvider.get() as StorytellerClipsControllerProvider
        controllerProvider.init(scope, parentComponent.themeHolderProvider.get() as ThemeHolder)

        return controllerProvider.controller
    }

    /**
     * Skips providers whose init has not run, because reading controller before init throws
     * UninitializedPropertyAccessException.
     */
    fun markClipAsReadForAll(clipId: String) {
        allComponents().forEach {
            val controllerProvider =
                (it as DaggerStorytellerComponent).controllerProvider
            if ((controllerProvider.get() as StorytellerClipsControllerProvider).initialized.get()) {
                (controllerProvider.get() as StorytellerClipsControllerProvider).controller.markClipAsViewed(clipId)
            }
        }
    }

    /**
     * Keeps the injected dependencies so that init can pass them, together with the scope and
     * theme holder, to a new StorytellerClipsController.
     */
    class StorytellerClipsControllerProvider @Inject constructor(
        private val videoPreloadService: ClipsRouter,
        private val clipPagerAnalyticsTracker: ClipPagerAnalyticsTracker,
        private val refreshClipFeedUseCase: RefreshClipFeedUseCase,
        private val selectClipUseCase: ClipsSettings,
        private val selectClipByExternalIdUseCase: ClipsLoader,
        private val orderClipsUseCase: FeedOrdering,
        private val openClipByIdUseCase: ClipLoader,
        private val clipDelegateController: ClipDelegateController,
        private val selectDifferentClipUseCase: ClipsLinkResolver,
        private val coroutineScope: CoroutineScope,
        private val setCollectionUseCase: ClipsEventSource,
        private val setSearchQueryUseCase: ClipsViewState,
        private val getClipFeedUseCase: ClipsListObserver,
        private val getClipByIdUseCase: ClipsSelectionSource,
        private val syncLocalSavedStatusUseCase: ClipsRepository,
        private val storiesRepo: ClipsPager,
        private val markClipAsViewedUseCase: ClipsDataMapper,
        private val sortedClipFeedUseCase: ClipsSession,
        private val loadingManager: LoadingManager,

        ) {
        /**
         * Assigned only inside init.
         */
        private lateinit var _controller: StorytellerClipsController
        /**
         * Set to true after _controller is assigned. Callers check it before reading controller.
         */
        val initialized = AtomicBoolean(false)

        val controller: StorytellerClipsController
            get() = _controller

        // Builds the controller only on the first call
        @Synchronized
        fun init(scope: ClipScope, themeHolder: ThemeHolder) {
            // The lock lets only one caller, even across threads, build the controller and make the
            // false-to-true switch. Every other call returns without touching _controller.
            if (!initialized.get()) {
                _controller = StorytellerClipsController(
                    loadingManager,
                    clipDelegateController,
                    clipPagerAnalyticsTracker,
                    refreshClipFeedUseCase,
                    openClipByIdUseCase,
                    sortedClipFeedUseCase,
                    selectDifferentClipUseCase,
                    getClipByIdUseCase,
                    markClipAsViewedUseCase,
                    syncLocalSavedStatusUseCase,
                    orderClipsUseCase,
                    storiesRepo,
                    coroutineScope,
                    scope,
                    getClipFeedUseCase,
                    themeHolder,
                    setCollectionUseCase,
                    setSearchQueryUseCase
                )
                initialized.set(true)
            }
        }
    }
}
