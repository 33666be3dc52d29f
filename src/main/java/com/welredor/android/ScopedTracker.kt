package com.welredor.android

import java.io.Closeable

/**
 * A scoped tracker returned from the track method.
 *
 * Scoped loggers have a lifecycle of their corresponding view and should be paused/resumed accordingly.
 */
interface ScopedTracker : Closeable {

    /**
     * Marks a scoped logger as paused. Usually when a view is paused in its lifecycle.
     */
    fun pause()

    /**
     * Marks a scoped logger as resumed. Usually when a view is resumed in its lifecycle.
     */
    fun resume()

    /**
     * Tracks an event with the given name.
     *
     * @param eventName The event name e.g. 'purchase'.
     */
    fun track(eventName: String)

    /**
     * Tracks an event with the given name and properties.
     *
     * @param eventName The event name e.g. 'purchase'.
     * @param properties The event properties
     */
    fun track(eventName: String, properties: EventProperties?)

    /**
     * Updates the content percentage viewed of the view.
     *
     * @param percentage A decimal between 0 and 1
     */
    fun updateContentPercentageViewed(percentage: Float)

    /**
     * Reset the content percentage viewed.
     */
    fun resetContentPercentageViewed()
}
