@file:JvmName("ScopedTrackerImplKt")

package com.welredor.android

import com.welredor.android.event.api.model.ClientInfo
import io.reactivex.Single

/**
 * Default factory for [ScopedTrackerImpl] instances.
 * @suppress
 */
internal val scopedTrackerDefaultCreator: (
    Single<Boolean>,
    String,
    String,
    String,
    ClientInfo,
    ContextualEventTracker,
    Single<Long>,
    ViewId,
    EventProperties?,
    () -> Long
) -> ScopedTrackerImpl =
    { engagementEnabled, viewEventName, engagementEventName, completionEventName, clientInfo, eventTracker,
      engagementEventInterval, viewId, properties, currentTimeFunc ->
        ScopedTrackerImpl(
            engagementEnabled,
            viewEventName,
            engagementEventName,
            completionEventName,
            clientInfo,
            eventTracker,
            engagementEventInterval,
            viewId.value,
            properties,
            currentTimeFunc
        )
    }
