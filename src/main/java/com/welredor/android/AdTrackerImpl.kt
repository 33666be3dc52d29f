/*
 * The ad view behind an AdTracker: sends the ad view event with the ad's and the local-time
 * properties when created, the clicked event, and on completion the completion event with the
 * share of the ad played and the time it was playing. Events after completion are dropped.
 */
package com.welredor.android

import com.welredor.android.context.ClientContextProvider
import com.welredor.android.internal.mediatracker.toEventProperties

/**
 * Each ad view gets its own instance and its own play timing. currentTime must count milliseconds,
 * because completion reports engaged_time as played time divided by 1000.
 */
internal class AdTrackerImpl(
    private val durationMs: Long,
    private val viewId: String,
    private val clientContextProvider: ClientContextProvider,
    private val adProperties: AdTracker.AdProperties?,
    private val eventTracker: ContextualEventTracker,
    private val localTimeProperties: EventProperties,
    videoAdViewEventName: String,
    private val videoAdClickedEventName: String,
    private val videoAdEngagementEventName: String,
    private val videoAdCompletionEventName: String,
    private val currentTime: () -> Long,
) : AdTracker {

    /**
     * Once true, send drops every later event, so completion sends at most once and clicks or
     * plays after it send nothing.
     */
    private var completed = false
    /**
     * Start of the current playing run, or null while paused; a second play call keeps the earlier
     * start, so the run is not restarted.
     */
    private var playingSince: Long? = null
    /**
     * Play time summed over finished runs; pause folds the open run into it.
     */
    private var playedMs = 0L
    /**
     * Last position passed to play; completion counts the larger of this and the played time, so
     * seeking ahead raises the completion share.
     */
    private var positionMs = 0L

    init {
        // Runs during construction, so the view event goes out before any other call on this
        // tracker.
        send(videoAdViewEventName, EventProperties.merge(adProperties?.toEventProperties(), localTimeProperties))
    }

    private fun send(eventName: String, properties: EventProperties?) {
        if (completed) return
        eventTracker.track(eventName, properties, clientContextProvider.clientInfo(), viewId, EventType.SERVER_SIDE)
    }

    /**
     * Example: playedMs 3000, playing since 10000, now 12500 gives 5500; while paused it is just
     * playedMs.
     */
    private fun playedNow(): Long = playedMs + (playingSince?.let { currentTime() - it } ?: 0L)

    override fun play(positionMs: Long?) {
        // A null position keeps the previous one.
        positionMs?.let { this.positionMs = it }
        if (playingSince == null) playingSince = currentTime()
    }

    override fun pause() {
        // Pausing while already paused adds nothing, because playingSince is null.
        playedMs = playedNow()
        playingSince = null
    }

    override fun clicked() = send(videoAdClickedEventName, EventProperties.merge(adProperties?.toEventProperties(), localTimeProperties))

    override fun completion() {
        val played = playedNow()
        // Example: duration 30000, played 12000, position 15000 gives 0.5; a position past the end
        // is capped at 1.0, and a duration of zero or less reports 1.0.
        val completion = if (durationMs > 0) (maxOf(played, positionMs).toDouble() / durationMs).coerceIn(0.0, 1.0) else 1.0
        // engaged_time is whole seconds, truncated, so 5500 ms becomes 5.
        val aggregations = EventProperties.from(
            "aggregations" to EventProperties.from(
                videoAdEngagementEventName to EventProperties.from(
                    "completion" to completion,
                    "engaged_time" to played / 1000,
                ),
            ),
        )
        send(videoAdCompletionEventName, EventProperties.merge(adProperties?.toEventProperties(), localTimeProperties, aggregations))
        playingSince = null
        // Set only after the send, since send would otherwise drop the completion event itself.
        completed = true
    }

    override fun track(eventName: String) = send(eventName, null)

    override fun track(eventName: String, properties: EventProperties?) = send(eventName, properties)

    /**
     * Unlike view, click and completion, this carries no local-time properties.
     */
    override fun trackWithAdProperties(eventName: String) = send(eventName, adProperties?.toEventProperties())

    override fun trackWithAdProperties(eventName: String, customProperties: EventProperties) =
        send(eventName, EventProperties.merge(adProperties?.toEventProperties(), customProperties))
}
