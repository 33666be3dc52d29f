/*
 * Tracks one page view: created by Welredor.trackPage (which records the Pageview), it sends the
 * page's events, its engagement while resumed, and its completion when closed.
 */
package com.welredor.android

import java.io.Closeable

interface PageTracker : Closeable {
    fun pause()

    fun resume()

    fun track(eventName: String)

    fun track(eventName: String, properties: EventProperties?)

    /** How much of the page was seen, from 0 to 1; the highest value counts. */
    fun updatePercentageViewed(percentage: Float)
}
