/*
 * Mixin interface that builds video media trackers from the collaborators an implementing class
 * exposes. createVideoTracker adds the device's local time to the caller's event properties. It
 * then builds a VideoTrackerImpl and passes it this interface, so the tracker reaches config,
 * client context, logging, the function queue and activity tracking through it. All construction
 * runs inside the CREATE_MEDIA_TRACKER trackApiCall block. The Uri-based overload only packs
 * title, url and referrer into PageProperties and passes no video properties.
 */
package com.welredor.android.internal

import android.net.Uri
import com.welredor.android.EventProperties
import com.welredor.android.MediaTracker
import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.context.ClientContextRecorder
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.ApiFunction
import java.io.Closeable
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Implementers must also provide close(), because the interface extends Closeable.
 */
internal interface VideoTrackerSyntax : FunctionQueueSyntax,
    MetricTrackerSyntax,
    ActivityTrackerSyntax,
    TrackerInstanceSyntax<MediaTracker>, Closeable {

    val configProvider: ConfigProvider

    val clientContextProvider: ClientContextProvider

    val clientContextRecorder: ClientContextRecorder

    /**
     * Supplies the contextual event tracker that each created video tracker hands to its inner
     * MediaTrackerImpl.
     */
    val eventTrackerSyntax: EventTrackerSyntax

    val logger: Logger

    /**
     * Creates a video tracker.
     * This tracker can be used to track several specific actions around watching video content:
     * - Starting watching a video
     * - Stopping watching (and also ad views, clicks and other)
     * - Pausing and start watching
     *
     * Internally it also manages events for engaged viewing.
     * @param durationMilliseconds video duration in ms
     * @param videoProperties additional video properties
     * @param pageProperties page properties (title, url and referrer)
     * @param eventProperties additional custom properties
     */
    fun createVideoTracker(
        durationMilliseconds: Long,
        videoProperties: MediaTracker.VideoProperties?,
        pageProperties: MediaTracker.PageProperties?,
        eventProperties: EventProperties? = null
    ): MediaTracker {
        // The created tracker is whatever this trackApiCall block evaluates to.
        return trackApiCall(ApiFunction.CREATE_MEDIA_TRACKER) {
            // Starts from the caller's properties through toBuilder, or from a fresh builder when
            // they are null, so local_time is present either way.
            val builder = eventProperties?.toBuilder() ?: EventProperties.Builder()
            // local_time is the current time in the system default zone, formatted with the shared
            // LOCAL_TIME_DATE_FORMATTER.
            val localProperties = builder
                .with(
                    "local_time",
                    ZonedDateTime.now(ZoneId.systemDefault()).format(EventProperties.LOCAL_TIME_DATE_FORMATTER)
                )
                .build()
            // Both property sets are passed: the time-stamped localProperties go to the inner
            // MediaTrackerImpl, while the untouched eventProperties are used only for the opening
            // Videoview log.
            VideoTrackerImpl(
                this,
                videoProperties,
                pageProperties,
                localProperties,
                durationMilliseconds,
                eventProperties,
            )
        }
    }

    /**
     * Creates a video tracker.
     * This tracker can be used to track several specific actions around watching video content:
     * - Starting watching a video
     * - Stopping watching (and also ad views, clicks and other)
     * - Pausing and start watching
     *
     * Internally it also manages events for engaged viewing.
     * @param duration video duration in ms
     * @param eventProperties additional custom properties
     * @param title video title
     * @param url video url
     * @param referrer url where the video is referred from
     */
    @Suppress("LongParameterList")
    fun createVideoTracker(
        duration: Long,
        eventProperties: EventProperties?,
        title: String?,
        url: Uri?,
        referrer: Uri?
    ): MediaTracker = createVideoTracker(
        duration,
        null,
        MediaTracker.PageProperties(title, url, referrer),
        eventProperties
    )

}
