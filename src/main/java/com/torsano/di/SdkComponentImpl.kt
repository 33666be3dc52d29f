/*
 * Builds the player screens' services once from the AppComponent and hands them out through
 * providers. sdkComponent creates the single instance on its first call and reads the AppComponent
 * from ServiceLocator, so ServiceLocator.init must have run before that call.
 */
package com.torsano.di

import com.torsano.debug.DebugTools
import com.torsano.log.LoggingService
import com.torsano.player.StorytellerPlayer
import com.torsano.player.StorytellerPlayerImpl
import com.torsano.preferences.PreferenceService
import com.torsano.presentation.StoryPagerViewModelFactory
import com.torsano.readstatus.StoryStatusStoreImpl
import com.torsano.scope.DatasourceManager
import com.torsano.settings.SettingsServiceImpl
import com.torsano.ui.common2.LoadingManager
import javax.inject.Provider

/** The services of the SDK's player screens, from the AppComponent. */
class SdkComponentImpl(app: AppComponent) {
    /**
     * Made once per component, so every get() of their providers returns the same player and debug
     * tools.
     */
    private val player = StorytellerPlayerImpl(app.logger)
    private val debugTools = DebugTools(app.logger)

    val datasourceManagerProvider: Provider<DatasourceManager> = Provider { app.clipsProvider }
    val loggingServiceProvider: Provider<LoggingService> = Provider { app.logger }
    val prefsServiceProvider: Provider<PreferenceService> = app.settingsProvider
    val loadingManagerProvider: Provider<LoadingManager> = app.loadingManagerProvider
    val statusStoreProvider: Provider<StoryStatusStoreImpl> = app.pageProvider
    /**
     * Makes a new factory on every get().
     */
    val viewModelFactoryProvider: Provider<StoryPagerViewModelFactory> =
        Provider { StoryPagerViewModelFactory(app.clipsProvider, app.statusStore, app.logger) }
    val debugToolsProvider: Provider<DebugTools> = Provider { debugTools }
    val storytellerPlayerProvider: Provider<StorytellerPlayer> = Provider { player }
    /**
     * The cast holds because AppComponent's uploadProvider returns its SettingsServiceImpl.
     */
    val settingsRepositoryProvider: Provider<SettingsServiceImpl> =
        Provider { app.uploadProvider.get() as SettingsServiceImpl }

    companion object {
        /**
         * Volatile makes a write to instance visible to threads that read it outside the lock.
         */
        @Volatile
        internal var instance: SdkComponentImpl? = null
    }
}

/** The player screens' component (made on first use). */
fun sdkComponent(): Any = SdkComponentImpl.instance ?: synchronized(SdkComponentImpl) {
    // The second null check stops two threads from building two components. If both see null
    // first, the one that enters the lock second finds the stored instance and returns it.
    SdkComponentImpl.instance ?: SdkComponentImpl(ServiceLocator.component() as AppComponent).also {
        SdkComponentImpl.instance = it
    }
}

/** The services of one player activity. */
class ActivityComponentImpl(val sdkComponent: SdkComponentImpl)
