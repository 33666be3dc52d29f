/*
 * Forwards client context changes to internalContextSyntax, wrapping URL, referrer and title
 * updates in API-call metrics.
 */
package com.welredor.android.internal

import android.net.Uri
import com.welredor.android.context.ClientContextRecorder
import com.welredor.android.metrics.ApiFunction

internal interface GlobalContextSyntax : ClientContextRecorder, MetricTrackerSyntax {
    val internalContextSyntax: InternalContextSyntax

    override fun setUrl(url: Uri?) = trackApiCall(ApiFunction.SET_URL) {
        internalContextSyntax.setUrl(url)
    }

    override fun setReferrer(referrer: Uri?) = trackApiCall(ApiFunction.SET_REFERRER) {
        internalContextSyntax.setReferrer(referrer)
    }

    /**
     * Unlike the other setters, view id changes pass straight through and record no API-call
     * metric.
     */
    override fun setViewId(viewId: String?) = internalContextSyntax.setViewId(viewId)

    override fun setTitle(title: String?) = trackApiCall(ApiFunction.SET_TITLE) {
        internalContextSyntax.setTitle(title)
    }
}
