/*
 * The app's analytics use cases that need building: the lifecycle start.
 */
package com.dravirel.black.di.analytics

import com.dravirel.analytics.AnalyticsHelper
import com.dravirel.analytics.mapper.AdobeDataMapper
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.IsSpoilerFreeModeActivatedUseCase
import com.dravirel.business.usecase.notification.NotificationConfig
import com.dravirel.business.usecase.tracking.TrackLifeCycleStartUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in the singleton component but declares no scope, so nothing provided here is cached.
 */
@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModuleInternal {

    /**
     * Each injection builds a new use case around the one app-wide AnalyticsHelper. The Adobe
     * mapper, the spoiler-free check, the notification config and the dispatcher holder are each
     * passed in as the graph builds them.
     */
    @Provides
    fun provideTrackLifeCycleStartUseCase(
        analyticsHelper: AnalyticsHelper,
        adobeDataMapper: AdobeDataMapper,
        isSpoilerFreeModeActivatedUseCase: IsSpoilerFreeModeActivatedUseCase,
        notificationConfig: NotificationConfig,
        coroutineDispatcherHolder: CoroutineDispatcherHolder
    ): TrackLifeCycleStartUseCase = TrackLifeCycleStartUseCase(
        analyticsHelper, adobeDataMapper, isSpoilerFreeModeActivatedUseCase, notificationConfig, coroutineDispatcherHolder
    )
}
