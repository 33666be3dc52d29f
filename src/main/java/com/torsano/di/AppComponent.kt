/*
 * The SDK's services, made once per process: preferences, the back end's API with its key, the
 * status stores, settings, interactions, the data source manager with its containers, the clips
 * controllers, the single-story source and the players' helpers. Members keep the names the SDK's
 * code reads them by.
 */
package com.torsano.di

import android.content.Context
import com.torsano.clip.ClipCategoryDetailsViewModelFactory
import com.torsano.initializer.StorytellerInitializer
import com.torsano.interaction.InteractionService
import com.torsano.interaction.InteractionServiceImpl
import com.torsano.log.LoggingService
import com.torsano.network.ApiKeyInterceptor
import com.torsano.network.StorytellerApi
import com.torsano.preferences.PreferenceService
import com.torsano.preferences.PreferenceServiceImpl
import com.torsano.readstatus.InMemoryClipLikeStore
import com.torsano.readstatus.InMemoryClipShareStore
import com.torsano.readstatus.InMemoryClipStatusStore
import com.torsano.readstatus.StoryStatusStoreImpl
import com.torsano.scope.DatasourceManager
import com.torsano.scope.DatasourceManagerImpl
import com.torsano.scope.SingleStoryDataSource
import com.torsano.settings.SettingsService
import com.torsano.settings.SettingsServiceImpl
import com.torsano.ui.common2.LoadingManager
import com.torsano.ui.compose.viewmodel.StorytellerTileAnimationController
import com.torsano.ui.list.clips.StorytellerClipsControllerManager
import com.torsano.userattributes.UserAttributesStorage
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient

/**
 * Builds every service eagerly in declaration order, except singleStoryDataSource, which is lazy.
 * Each Provider below hands out the one instance made here, except viewModelFactoryProvider.
 */
class AppComponent(val appContext: Context, initializer: StorytellerInitializer) {
    val context: Context get() = appContext
    val logger = LoggingService()
    /**
     * The SupervisorJob keeps one failed child from cancelling the others. Dispatchers.Main makes
     * launched work start on the main thread.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val preferences = PreferenceServiceImpl(appContext)
    /**
     * The interceptor, the API and the status store all share this one preferences instance, so it
     * must be declared before them.
     */
    private val apiKeyInterceptor = ApiKeyInterceptor(preferences)
    val api = StorytellerApi(preferences, apiKeyInterceptor)
    val statusStore = StoryStatusStoreImpl(preferences)
    private val clipStatusStore = InMemoryClipStatusStore()
    private val clipLikeStore = InMemoryClipLikeStore()
    private val clipShareStore = InMemoryClipShareStore()
    private val interactionService = InteractionServiceImpl()
    private val settingsService = SettingsServiceImpl(api)
    private val userAttributesStorage = UserAttributesStorage(appContext)
    /**
     * The loading manager gets a new OkHttpClient made here and the same statusStore instance the
     * other services use.
     */
    val loadingManager = LoadingManager(OkHttpClient(), coroutineScope, statusStore)

    /**
     * Go by each Provider's type argument, not its name. For example, colorProvider returns the
     * in-memory clip status store, and decoderProvider returns coroutineScope.
     */
    val settingsProvider: Provider<PreferenceService> = Provider { preferences }
    val eventTracker: Provider<ApiKeyInterceptor> = Provider { apiKeyInterceptor }
    val cookieProvider: Provider<StorytellerApi> = Provider { api }
    val loggerProvider: Provider<LoggingService> = Provider { logger }
    val pageProvider: Provider<StoryStatusStoreImpl> = Provider { statusStore }
    val colorProvider: Provider<InMemoryClipStatusStore> = Provider { clipStatusStore }
    val resourceProvider: Provider<InMemoryClipLikeStore> = Provider { clipLikeStore }
    val clockSource: Provider<InMemoryClipShareStore> = Provider { clipShareStore }
    val imageLoader: Provider<InteractionService> = Provider { interactionService }
    val uploadProvider: Provider<SettingsService> = Provider { settingsService }
    val decoderProvider: Provider<CoroutineScope> = Provider { coroutineScope }
    val storageProvider: Provider<UserAttributesStorage> = Provider { userAttributesStorage }
    val dateProvider: Provider<StorytellerInitializer> = Provider { initializer }
    val loadingManagerProvider: Provider<LoadingManager> = Provider { loadingManager }

    /**
     * DatasourceManagerImpl receives this while the constructor is still running. The properties
     * declared below it, such as clipsControllerManager and themeStateHolder, are still unset at
     * that moment.
     */
    val clipsProvider: DatasourceManager = DatasourceManagerImpl(this)
    fun scopeManager(): DatasourceManager = clipsProvider

    val clipsControllerManager = StorytellerClipsControllerManager(clipsProvider)
    val clipsControllerManagerProvider: Provider<StorytellerClipsControllerManager> = Provider { clipsControllerManager }

    /**
     * Built on the first get() of defaultsProvider, then reused.
     */
    private val singleStoryDataSource by lazy { SingleStoryDataSource(clipsProvider) }
    val defaultsProvider: Provider<SingleStoryDataSource> = Provider { singleStoryDataSource }

    private val animationController = StorytellerTileAnimationController()
    internal val tileAnimationController: Provider<StorytellerTileAnimationController> = Provider { animationController }

    /** Theme changes (Storyteller.theme): screens that are open re-apply their theme. */
    class ThemeStateHolder {
        /**
         * A StateFlow only emits when its value differs from the previous one, so each theme
         * change must write a new number to reach collectors.
         */
        val updates = MutableStateFlow(0)
    }

    private val themeStateHolder = ThemeStateHolder()
    val stateHolderProvider: Provider<ThemeStateHolder> = Provider { themeStateHolder }

    /**
     * Makes a new factory on every get(). All of these factories share the one
     * clipsControllerManager.
     */
    val viewModelFactoryProvider: Provider<ClipCategoryDetailsViewModelFactory> =
        Provider { ClipCategoryDetailsViewModelFactory(clipsControllerManager) }
}
