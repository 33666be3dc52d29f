/*
 * Setters for page context; each call replaces the previous value.
 */
package com.welredor.android.context

import android.net.Uri

interface ClientContextRecorder {
    fun setReferrer(referrer: Uri?)
    fun setTitle(title: String?)
    fun setUrl(url: Uri?)
    fun setViewId(viewId: String?)
}
