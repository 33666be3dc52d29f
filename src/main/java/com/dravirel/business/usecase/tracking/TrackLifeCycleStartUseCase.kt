/*
 * Starts the analytics providers' lifecycle tracking (the app came to the front) with the user's
 * spoiler-free mode and notification settings as the start's context data.
 */
package com.dravirel.business.usecase.tracking

import com.dravirel.analytics.AnalyticsHelper
import com.dravirel.analytics.mapper.AdobeDataMapper
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.IsSpoilerFreeModeActivatedUseCase
import com.dravirel.business.usecase.notification.NotificationConfig
import kotlinx.coroutines.withContext

class TrackLifeCycleStartUseCase(
    private val analyticsHelper: AnalyticsHelper,
    private val adobeDataMapper: AdobeDataMapper,
    private val isSpoilerFreeModeActivatedUseCase: IsSpoilerFreeModeActivatedUseCase,
    private val notificationConfig: NotificationConfig,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder
) {
    /** Reads the settings off the main thread, then starts the tracking in the caller's context. */
    suspend fun execute() {
        val params = withContext(coroutineDispatcherHolder.io) {
            adobeDataMapper.mapLifecycleStart(
                isSpoilerFreeModeActivatedUseCase.execute(),
                notificationConfig.areNotificationsEnabled()
            )
        }
        analyticsHelper.startLifecycleTracking(params)
    }
}
