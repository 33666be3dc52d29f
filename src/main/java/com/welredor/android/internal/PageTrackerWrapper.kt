/*
 * Adapts the PageTracker API onto a PageTrackerImpl and routes every call through the shared
 * syntax. Construction runs at once on the caller: it generates a fresh view id, builds the impl
 * with a contextual event tracker, registers it through addNewPageTracker and logs a Pageview.
 * Later calls record a metric and then hand their real work to queueFunction, so each runs after
 * any earlier queued call.
 */
package com.welredor.android.internal

import android.net.Uri
import com.welredor.android.EventProperties
import com.welredor.android.PageTracker
import com.welredor.android.PageTrackerImpl
import com.welredor.android.ViewId
import com.welredor.android.metrics.ApiFunction
import java.util.UUID

internal class PageTrackerWrapper constructor(
    private val syntax: PageTrackerSyntax,
    title: String?,
    url: Uri?,
    referrer: Uri?,
    eventProperties: EventProperties?
) : PageTracker {

    private val pageTracker: PageTrackerImpl
    /**
     * This is declared before the init block so it is already set when init reads it. Each wrapper
     * gets its own random UUID.
     */
    private val viewId: String = ViewId(UUID.randomUUID().toString()).value

    init {
        val contextualEventTracker = syntax.eventTrackerSyntax.contextualEventTracker()

        pageTracker = PageTrackerImpl(
            viewId = viewId,
            clientContextRecorder = syntax.clientContextRecorder,
            clientContextProvider = syntax.clientContextProvider,
            title = title,
            url = url,
            referrer = referrer,
            contextualEventTracker = contextualEventTracker,
            configProvider = syntax.configProvider,
            eventProperties = eventProperties,
            currentTimeFunction = System::currentTimeMillis
        )

        // Registration needs the fully built impl, so it must come after the assignment above.
        syntax.addNewPageTracker(pageTracker)

        // Unlike later events, this Pageview log and its trackActivity call run synchronously
        // during construction and do not go through the queue.
        logPageEvent(
            viewId = viewId,
            eventName = "Pageview",
            properties = eventProperties
        )
    }

    override fun close() {
        syntax.metricTracker.trackApiCall(ApiFunction.CLOSE_PAGE_TRACKER) {
            syntax.logger.i { "Page stopped (id: $viewId)" }

            // The order inside the queue matters: activity is recorded first, then the impl is
            // closed, then onPageTrackerClosed tells the syntax that this wrapper is finished.
            syntax.queueFunction {
                syntax.trackActivity()

                pageTracker.close()
                syntax.onPageTrackerClosed(this@PageTrackerWrapper)
            }
        }
    }

    override fun pause() {
        syntax.metricTracker.trackApiCall(ApiFunction.PAUSE_PAGE_TRACKER) {
            syntax.logger.i { "Page paused (id: $viewId)" }

            // Pause is the only queued action here that does not call trackActivity.
            syntax.queueFunction {
                pageTracker.pause()
            }
        }
    }

    override fun resume() {
        syntax.metricTracker.trackApiCall(ApiFunction.RESUME_PAGE_TRACKER) {
            syntax.logger.i { "Page resumed (id: $viewId)" }

            syntax.queueFunction {
                syntax.trackActivity()
                pageTracker.resume()
            }
        }
    }

    /**
     * This shorthand delegates to the overload below with null properties.
     */
    override fun track(eventName: String) {
        track(eventName = eventName, properties = null)
    }

    override fun updatePercentageViewed(percentage: Float) {
        syntax.metricTracker.trackApiCall(ApiFunction.UPDATE_VIEWED_PAGE_TRACKER) {
            syntax.logger.i { "Page percentage viewed updated (id: $viewId) to $percentage%" }

            syntax.queueFunction {
                syntax.trackActivity()
                pageTracker.updatePercentageViewed(percentage)
            }
        }
    }

    override fun track(eventName: String, properties: EventProperties?) {
        syntax.metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_PAGE_TRACKER) {
            // Here the log message is also deferred into the queue, so it is written when the
            // event is processed rather than when track is called.
            syntax.queueFunction {
                logPageEvent(
                    viewId = viewId,
                    eventName = eventName,
                    properties = properties
                )

                pageTracker.track(eventName = eventName, properties = properties)
            }
        }
    }

    fun logPageEvent(viewId: String, eventName: String, properties: EventProperties?) {
        syntax.logger.i {
            """
                |Page event tracked (id: $viewId)
                |name: $eventName
                |${properties?.let { "properties: $properties" }}
            """.trimMargin()
        }
        // Every page event log also records activity, including the initial Pageview.
        syntax.trackActivity()
    }
}
