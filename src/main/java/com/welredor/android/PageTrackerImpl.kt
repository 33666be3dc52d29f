/*
 * The page view behind a PageTracker: records the page (view id, title, url, referrer) as the
 * current client context, then runs a scoped tracker that sends Pageview with the page's
 * properties, PageEngagement while resumed (when the configuration enables engagement) and
 * PageCompletion with the percentage viewed and engaged time when closed.
 */
package com.welredor.android

import android.net.Uri
import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.context.ClientContextRecorder

internal class PageTrackerImpl(
    viewId: String,
    clientContextRecorder: ClientContextRecorder,
    clientContextProvider: ClientContextProvider,
    title: String?,
    url: Uri?,
    referrer: Uri?,
    contextualEventTracker: ContextualEventTracker,
    configProvider: ConfigProvider,
    eventProperties: EventProperties?,
    currentTimeFunction: () -> Long,
) : PageTracker {

    private val scopedTracker: ScopedTracker

    init {
        clientContextRecorder.setViewId(viewId)
        clientContextRecorder.setTitle(title)
        clientContextRecorder.setUrl(url)
        clientContextRecorder.setReferrer(referrer)
        val configuration = configProvider.configuration.firstOrError()
        scopedTracker = scopedTrackerDefaultCreator(
            configuration.map { it.engagementEnabled },
            PAGE_VIEW,
            PAGE_ENGAGEMENT,
            PAGE_COMPLETION,
            clientContextProvider.clientInfo(),
            contextualEventTracker,
            configuration.map { it.engagementEventSeconds },
            ViewId(viewId),
            eventProperties,
            currentTimeFunction,
        )
    }

    override fun pause() = scopedTracker.pause()

    override fun resume() = scopedTracker.resume()

    override fun track(eventName: String) = scopedTracker.track(eventName)

    override fun track(eventName: String, properties: EventProperties?) = scopedTracker.track(eventName, properties)

    override fun updatePercentageViewed(percentage: Float) = scopedTracker.updateContentPercentageViewed(percentage)

    override fun close() = scopedTracker.close()

    companion object {
        const val PAGE_VIEW = "Pageview"
        const val PAGE_ENGAGEMENT = "PageEngagement"
        const val PAGE_COMPLETION = "PageCompletion"
    }
}
