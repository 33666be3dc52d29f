/*
 * The video view behind a MediaTracker: records the video's page (view id, title, url, referrer)
 * as the current client context and runs a scoped tracker that sends the view event with the
 * video's and local properties, the engagement event while playing (when the configuration
 * enables engagement) and the completion event with the share of the video watched when stopped.
 * Ads shown in the video get their own AdTrackerImpl under the same view id.
 */
package com.welredor.android

import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.context.ClientContextRecorder
import com.welredor.android.internal.mediatracker.toEventProperties

/**
 * One instance per video view; its view id is reused by every ad tracker it creates, and the ad
 * trackers use the same contextual tracker.
 */
internal class MediaTrackerImpl(
    private val viewId: ViewId,
    clientContextRecorder: ClientContextRecorder,
    private val clientContextProvider: ClientContextProvider,
    private val videoProperties: MediaTracker.VideoProperties?,
    pageProperties: MediaTracker.PageProperties?,
    private val localEventProperties: EventProperties?,
    private val videoContextualTracker: ContextualEventTracker,
    configProvider: ConfigProvider,
    videoEvent: String,
    engagementEvent: String,
    finishedEvent: String,
    private val adViewEvent: String,
    private val adClickEvent: String,
    private val adEngagementEvent: String,
    private val adFinishedEvent: String,
    initialDurationMilliseconds: Long,
    private val nowMilliseconds: () -> Long,
) : MediaTracker {
    /**
     * Only used to turn play positions into a viewed percentage; setDuration changes it for later
     * positions only.
     */
    private var durationMs = initialDurationMilliseconds
    private val scopedTracker: ScopedTracker

    init {
        // The page is recorded before clientContextProvider.clientInfo() is read below, so the
        // client info handed to the scoped tracker is read after this view's id, title, url and
        // referrer are set.
        clientContextRecorder.setViewId(viewId.value)
        clientContextRecorder.setTitle(pageProperties?.title)
        clientContextRecorder.setUrl(pageProperties?.url)
        clientContextRecorder.setReferrer(pageProperties?.referrer)
        // Only the first configuration emitted is used, and both engagementEnabled and
        // engagementEventSeconds come from that same value. If the configuration stream completes
        // without a value, both derived Singles fail.
        val configuration = configProvider.configuration.firstOrError()
        scopedTracker = scopedTrackerDefaultCreator(
            configuration.map { it.engagementEnabled },
            videoEvent,
            engagementEvent,
            finishedEvent,
            clientContextProvider.clientInfo(),
            videoContextualTracker,
            configuration.map { it.engagementEventSeconds },
            viewId,
            EventProperties.merge(videoProperties?.toEventProperties(), localEventProperties),
            nowMilliseconds,
        )
    }

    override fun play(position: Long?) {
        // The viewed percentage is updated before resuming, so the new position counts from this
        // play on.
        position?.let(::updatePosition)
        scopedTracker.resume()
    }

    override fun pause() = scopedTracker.pause()

    override fun stop() = scopedTracker.close()

    override fun setDuration(duration: Long) {
        durationMs = duration
    }

    private fun updatePosition(position: Long) {
        // Example: duration 120000 and position 30000 give 0.25; a position past the end gives 1.
        // With a duration of zero or less, the position is ignored, so there is no division by
        // zero.
        if (durationMs > 0) scopedTracker.updateContentPercentageViewed((position.toFloat() / durationMs).coerceIn(0f, 1f))
    }

    override fun track(eventName: String) = track(eventName, null)

    override fun trackWithMediaProperties(eventName: String) = trackWithMediaProperties(eventName, null)

    override fun track(eventName: String, properties: EventProperties?) = scopedTracker.track(eventName, properties)

    /**
     * Only the video's properties are merged in here; the local properties given at construction
     * are not added.
     */
    override fun trackWithMediaProperties(eventName: String, eventProperties: EventProperties?) =
        scopedTracker.track(eventName, EventProperties.merge(videoProperties?.toEventProperties(), eventProperties))

    /**
     * Each ad gets its own AdTrackerImpl with its own timing; null local properties become an
     * empty set, because AdTrackerImpl needs a non-null value.
     */
    override fun trackAdView(durationMs: Long, adProperties: AdTracker.AdProperties?): AdTracker =
        AdTrackerImpl(
            durationMs = durationMs,
            viewId = viewId.value,
            clientContextProvider = clientContextProvider,
            adProperties = adProperties,
            eventTracker = videoContextualTracker,
            localTimeProperties = localEventProperties ?: EventProperties.Builder().build(),
            videoAdViewEventName = adViewEvent,
            videoAdClickedEventName = adClickEvent,
            videoAdEngagementEventName = adEngagementEvent,
            videoAdCompletionEventName = adFinishedEvent,
            currentTime = nowMilliseconds,
        )
}
