/*
 * Defines what page tracking needs by combining the function queue, metrics, activity and
 * page-tracker-instance syntaxes with config and client context sources. trackPage builds a
 * PageTrackerWrapper from them.
 */
package com.welredor.android.internal

import android.net.Uri
import com.welredor.android.EventProperties
import com.welredor.android.PageTracker
import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.context.ClientContextRecorder
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.ApiFunction
import java.io.Closeable

internal interface PageTrackerSyntax :
    FunctionQueueSyntax,
    MetricTrackerSyntax,
    ActivityTrackerSyntax,
    PageTrackerInstanceSyntax,
    Closeable {

    val configProvider: ConfigProvider
    val clientContextRecorder: ClientContextRecorder
    val clientContextProvider: ClientContextProvider
    val eventTrackerSyntax: EventTrackerSyntax

    val logger: Logger

    /**
     * Creation runs inside trackApiCall tagged CREATE_PAGE_TRACKER. The wrapper registers itself
     * and logs a Pageview while it is being constructed, so the returned tracker is already live.
     */
    fun trackPage(
        eventProperties: EventProperties?,
        title: String?,
        url: Uri?,
        referrer: Uri?
    ): PageTracker = trackApiCall(ApiFunction.CREATE_PAGE_TRACKER) {
        PageTrackerWrapper(
            this,
            title,
            url,
            referrer,
            eventProperties
        )
    }
}
