/*
 * Wraps AdTrackerImpl with the SDK's plumbing: each public call is metered as an API call, and its
 * work is handed to the shared syntax's function queue. Queued work logs the event and marks
 * activity before forwarding to the impl, which is given the view id, duration, clock and the
 * event names for views, clicks, engagement and completion. Construction logs a VideoAdView
 * straight away, outside the queue. Completion also reports the tracker closed to the syntax.
 */
package com.welredor.android.internal

import com.welredor.android.AdTracker
import com.welredor.android.AdTrackerImpl
import com.welredor.android.EventProperties
import com.welredor.android.internal.mediatracker.toEventProperties
import com.welredor.android.metrics.ApiFunction

internal class VideoAdTracker(
    private val viewId: String,
    durationMs: Long,
    private val syntax: VideoAdTrackerSyntax,
    private val adProperties: AdTracker.AdProperties?,
    localTimeProperties: EventProperties,
    private val customEventProperties: EventProperties?
) : AdTracker {

    /**
     * currentTime is passed as a function, so the impl can read the wall clock in milliseconds
     * whenever it needs a timestamp rather than once here.
     */
    private val impl = AdTrackerImpl(
        durationMs = durationMs,
        viewId = viewId,
        clientContextProvider = syntax.clientContextProvider,
        adProperties = adProperties,
        eventTracker = syntax.eventTrackerSyntax.contextualEventTracker(),
        localTimeProperties = localTimeProperties,
        videoAdViewEventName = "VideoAdView",
        videoAdClickedEventName = "VideoAdClicked",
        videoAdEngagementEventName = "VideoAdEngagement",
        videoAdCompletionEventName = "VideoAdCompletion",
        currentTime = System::currentTimeMillis
    )

    /**
     * Kotlin runs initialisers in declaration order, so impl already exists here; this block only
     * logs and marks activity, without calling impl.
     */
    init {
        logEvent(
            viewId = viewId,
            eventName = "VideoAdView",
            properties = EventProperties.merge(adProperties?.toEventProperties(), customEventProperties)
        )
    }

    /**
     * Shared by the queued calls; the message is built in a lambda handed to the logger, and every
     * call also marks the app as active through trackActivity.
     */
    fun logEvent(viewId: String, eventName: String, properties: EventProperties?) {
        syntax.logger.i {
            """
                |Video ad event tracked (id: $viewId)
                |name: $eventName
                |${properties?.let { "properties: $it" }}
            """.trimMargin()
        }
        syntax.trackActivity()
    }

    /**
     * Ad properties merged with the construction-time custom properties appear only in the log;
     * impl.clicked alone decides what is tracked.
     */
    override fun clicked() = syntax.metricTracker.trackApiCall(ApiFunction.CLICKED_AD_TRACKER) {
        syntax.queueFunction {
            logEvent(
                viewId = viewId,
                eventName = "VideoAdClicked",
                properties = EventProperties.merge(adProperties?.toEventProperties(), customEventProperties)
            )
            impl.clicked()
        }
    }

    override fun completion() = syntax.metricTracker.trackApiCall(ApiFunction.COMPLETION_AD_TRACKER) {
        syntax.queueFunction {
            syntax.logger.i {
                "Video ad completion (id: $viewId)"
            }
            syntax.trackActivity()
            impl.completion()
            // Runs after impl.completion and passes this VideoAdTracker, not the impl, so the
            // syntax sees the same instance it created.
            syntax.onTrackerClosed(this)
        }
    }

    override fun pause() = syntax.metricTracker.trackApiCall(ApiFunction.PAUSE_AD_TRACKER) {
        syntax.queueFunction {
            syntax.logger.i {
                "Video ad paused (id: $viewId)"
            }
            syntax.trackActivity()
            impl.pause()
        }
    }

    override fun play(positionMs: Long?) = syntax.metricTracker.trackApiCall(ApiFunction.PLAY_AD_TRACKER) {
        syntax.queueFunction {
            syntax.logger.i {
                "Video ad played (id: $viewId" + (positionMs?.let { ", position: $positionMs" } ?: "") + ")"
            }
            syntax.trackActivity()
            impl.play(positionMs)
        }
    }

    /**
     * The log shows no properties here, while impl.track receives just the event name.
     */
    override fun track(eventName: String) = syntax.metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_TRACKER) {
        syntax.queueFunction {
            logEvent(
                viewId = viewId,
                eventName = eventName,
                properties = null
            )

            impl.track(eventName)
        }
    }

    /**
     * Only the ad properties are logged, and the custom properties given at construction are left
     * out.
     */
    override fun trackWithAdProperties(eventName: String) = syntax.metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_PROPERTIES_AD_TRACKER) {
        syntax.queueFunction {
            logEvent(
                viewId = viewId,
                eventName = eventName,
                properties = adProperties?.toEventProperties()
            )

            impl.trackWithAdProperties(eventName)
        }
    }

    override fun track(eventName: String, properties: EventProperties?) = syntax.metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_TRACKER) {
        syntax.queueFunction {
            logEvent(
                viewId = viewId,
                eventName = eventName,
                properties = properties
            )

            impl.track(eventName, properties)
        }
    }

    /**
     * Logs the ad properties merged with these per-call custom properties, not the ones given at
     * construction.
     */
    override fun trackWithAdProperties(eventName: String, customProperties: EventProperties) = syntax.metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_PROPERTIES_AD_TRACKER) {
        syntax.queueFunction {
            logEvent(
                viewId = viewId,
                eventName = eventName,
                properties = EventProperties.merge(adProperties?.toEventProperties(), customProperties)
            )

            impl.trackWithAdProperties(eventName, customProperties)
        }
    }
}
