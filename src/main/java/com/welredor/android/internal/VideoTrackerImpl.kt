/*
 * Video-specific MediaTracker that adapts the generic MediaTrackerImpl to video event names and
 * routes every public call through the owning VideoTrackerSyntax. Construction gives the tracker a
 * random view id, builds the inner tracker, registers it with the syntax and logs the opening
 * Videoview. Playback and custom-event calls are each wrapped in trackApiCall with their own
 * ApiFunction and then run inside syntax.queueFunction, where activity is recorded before the
 * inner tracker is updated. trackAdView alone runs outside the queue, because it must return an
 * AdTracker.
 */
package com.welredor.android.internal

import com.welredor.android.AdTracker
import com.welredor.android.EventProperties
import com.welredor.android.MediaTracker
import com.welredor.android.MediaTrackerImpl
import com.welredor.android.ViewId
import com.welredor.android.internal.mediatracker.toEventProperties
import com.welredor.android.metrics.ApiFunction
import java.util.UUID

internal class VideoTrackerImpl(
    private val syntax: VideoTrackerSyntax,
    videoProperties: MediaTracker.VideoProperties?,
    pageProperties: MediaTracker.PageProperties?,
    localEventProperties: EventProperties?,
    durationMs: Long,
    properties: EventProperties?,
) : MediaTracker {

    /**
     * A new random UUID for each tracker, shared with the inner tracker and with every log line,
     * so that one playback's events can be matched up.
     */
    private val viewId = ViewId(UUID.randomUUID().toString())

    /**
     * The fixed event names set the video vocabulary, and the clock lambda supplies the inner
     * tracker's current time in milliseconds.
     */
    private val mediaTracker = MediaTrackerImpl(
        viewId = viewId,
        clientContextRecorder = syntax.clientContextRecorder,
        clientContextProvider = syntax.clientContextProvider,
        videoProperties = videoProperties,
        pageProperties = pageProperties,
        localEventProperties = localEventProperties,
        videoContextualTracker = syntax.eventTrackerSyntax.contextualEventTracker(),
        configProvider = syntax.configProvider,
        videoEvent = "Videoview",
        engagementEvent = "VideoEngagement",
        finishedEvent = "VideoCompletion",
        adViewEvent = "VideoAdView",
        adClickEvent = "VideoAdClicked",
        adEngagementEvent = "VideoAdEngagement",
        adFinishedEvent = "VideoAdCompletion",
        initialDurationMilliseconds = durationMs,
        nowMilliseconds = { System.currentTimeMillis() }
    )

    init {
        // Registration and the opening log run directly in the constructor, not through the
        // function queue.
        syntax.addNewMediaTracker(mediaTracker)
        // The log merges the video properties with the caller's raw properties, while the
        // local_time-stamped set goes only to the inner tracker.
        logEvent(viewId, "Videoview", EventProperties.merge(videoProperties?.toEventProperties(), properties))
    }

    /**
     * Writes an info log and records activity. It is used for the opening Videoview and by track,
     * which relies on it for its trackActivity call.
     */
    internal fun logEvent(viewId: ViewId, eventName: String, eventProperties: EventProperties?) {
        syntax.logger.i {
            """|Video event tracked (id: ${viewId.value})
               |name: $eventName
               |${eventProperties?.let { "properties: $eventProperties" }}
            """.trimMargin()
        }

        syntax.trackActivity()
    }

    override fun pause() {
        syntax.metricTracker.trackApiCall(ApiFunction.PAUSE_MEDIA_TRACKER) {
            syntax.logger.i { "Video paused (id: ${viewId.value})" }

            syntax.queueFunction {
                syntax.trackActivity()
                mediaTracker.pause()
            }
        }
    }

    /**
     * position is optional, appears in the log only when given, and is passed on to the inner
     * tracker unchanged.
     */
    override fun play(position: Long?) {
        syntax.metricTracker.trackApiCall(ApiFunction.PLAY_MEDIA_TRACKER) {
            syntax.logger.i {
                "Video played (id: ${viewId.value}" +
                    (position?.let { ", position: $position" } ?: "") + ")"
            }

            syntax.queueFunction {
                syntax.trackActivity()
                mediaTracker.play(position)
            }
        }
    }

    override fun setDuration(duration: Long) {
        syntax.metricTracker.trackApiCall(ApiFunction.SET_DURATION_MEDIA_TRACKER) {
            syntax.queueFunction {
                syntax.trackActivity()
                mediaTracker.setDuration(duration)
            }
        }
    }

    override fun stop() {
        syntax.metricTracker.trackApiCall(ApiFunction.STOP_MEDIA_TRACKER) {
            syntax.logger.i { "Video stopped (id: ${viewId.value})" }

            syntax.queueFunction {
                syntax.trackActivity()
                mediaTracker.stop()
                // Reports the tracker closed only after the inner tracker has stopped, inside the
                // same queued block.
                syntax.onTrackerClosed(mediaTracker)
            }
        }
    }

    override fun track(eventName: String) {
        track(eventName, null)
    }

    override fun trackAdView(durationMs: Long, adProperties: AdTracker.AdProperties?): AdTracker {
        return syntax.metricTracker.trackApiCall(ApiFunction.TRACK_AD_VIEW_MEDIA_TRACKER) {
            // Not queued, because the AdTracker from the inner tracker is this block's result and
            // must exist when the method returns.
            syntax.trackActivity()
            mediaTracker.trackAdView(durationMs, adProperties)
        }
    }

    override fun trackWithMediaProperties(eventName: String) {
        trackWithMediaProperties(eventName, null)
    }

    override fun track(eventName: String, properties: EventProperties?) {
        syntax.metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_MEDIA_TRACKER) {
            syntax.queueFunction {
                // Here logEvent makes the trackActivity call, which the other queued methods make
                // directly.
                logEvent(viewId, eventName, properties)
                mediaTracker.track(eventName, properties)
            }
        }
    }

    override fun trackWithMediaProperties(eventName: String, eventProperties: EventProperties?) {
        syntax.metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_MEDIA_PROPERTIES_MEDIA_TRACKER) {
            syntax.queueFunction {
                syntax.trackActivity()
                mediaTracker.trackWithMediaProperties(eventName, eventProperties)
            }
        }
    }
}
