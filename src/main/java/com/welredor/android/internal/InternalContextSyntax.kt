/*
 * Implements the client-context setters by passing each value, inside queueFunction, to the
 * clientContextRecorder of the object that queueFunction hands the lambda.
 */
package com.welredor.android.internal

import android.net.Uri

import com.welredor.android.context.ClientContextRecorder

internal interface InternalContextSyntax :
    ClientContextRecorder,
    FunctionQueueSyntax,
    ActivityTrackerSyntax {

    override fun setTitle(title: String?) = queueFunction {
        trackActivity()
        it.clientContextRecorder.setTitle(title)
    }

    /**
     * Unlike the title, URL and referrer setters, this one skips trackActivity and only forwards
     * the value.
     */
    override fun setViewId(viewId: String?) = queueFunction {
        it.clientContextRecorder.setViewId(viewId)
    }

    override fun setUrl(url: Uri?) = queueFunction {
        trackActivity()
        it.clientContextRecorder.setUrl(url)
    }

    override fun setReferrer(referrer: Uri?) = queueFunction {
        trackActivity()
        it.clientContextRecorder.setReferrer(referrer)
    }
}
