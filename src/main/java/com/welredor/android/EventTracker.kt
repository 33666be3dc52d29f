package com.welredor.android

/**
 * Public interface for a class that is able to track events
 */
interface EventTracker {
    /**
     * Tracks an event
     *
     * @param eventName Name of the event
     */
    fun track(eventName: String)

    /**
     * Tracks an event with additional properties
     *
     * @param eventName Name of the event
     * @param properties Properties of the event to track.
     */
    fun track(eventName: String, properties: EventProperties?)
}
