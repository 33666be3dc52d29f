/*
 * Builds a video ad tracker inside a metered API call. The caller's custom properties get a
 * local_time stamp from the device's zone, and a random view id is minted. That id and the page's
 * title, URL and referrer are recorded as the current client context. Everything is then handed to
 * a VideoAdTracker that keeps this syntax object for queuing, logging, metrics and activity
 * tracking.
 */
package com.welredor.android.internal

import com.welredor.android.AdTracker
import com.welredor.android.EventProperties
import com.welredor.android.MediaTracker
import com.welredor.android.ViewId
import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.context.ClientContextRecorder
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.ApiFunction
import java.io.Closeable
import java.util.UUID
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

internal const val VIDEO_AD_CLICKED = "VideoAdClicked"
internal const val VIDEO_AD_COMPLETION = "VideoAdCompletion"
internal const val VIDEO_AD_ENGAGEMENT = "VideoAdEngagement"
internal const val VIDEO_AD_VIEW = "VideoAdView"

internal interface VideoAdTrackerSyntax : FunctionQueueSyntax, MetricTrackerSyntax, ActivityTrackerSyntax, TrackerInstanceSyntax<AdTracker>, Closeable {
    val clientContextProvider: ClientContextProvider
    val clientContextRecorder: ClientContextRecorder
    val eventTrackerSyntax: EventTrackerSyntax
    val configProvider: ConfigProvider
    val logger: Logger

    fun createVideoAdTracker(
        durationMs: Long,
        adProperties: AdTracker.AdProperties?,
        pageProperties: MediaTracker.PageProperties?,
        customEventProperties: EventProperties? = null
    ): AdTracker = trackApiCall(ApiFunction.TRACK_AD_VIEW_MEDIA_TRACKER) {
        // local_time is set on a builder started from the custom properties, or on an empty
        // builder when they are null, and the custom properties object itself is passed on
        // unchanged as well.
        val localTimeProperties = (customEventProperties?.toBuilder() ?: EventProperties.Builder())
            .with(
                "local_time",
                ZonedDateTime.now(ZoneId.systemDefault()).format(EventProperties.LOCAL_TIME_DATE_FORMATTER)
            )
            .build()

        val viewId = ViewId(UUID.randomUUID().toString())

        // Each new tracker replaces the recorded view id, title, URL and referrer; with null page
        // properties all three page fields are set to null.
        clientContextRecorder.setViewId(viewId.value)
        clientContextRecorder.setTitle(pageProperties?.title)
        clientContextRecorder.setUrl(pageProperties?.url)
        clientContextRecorder.setReferrer(pageProperties?.referrer)

        VideoAdTracker(
            viewId = viewId.value,
            durationMs = durationMs,
            syntax = this@VideoAdTrackerSyntax,
            adProperties = adProperties,
            localTimeProperties = localTimeProperties,
            customEventProperties = customEventProperties
        )
    }
}
