/*
 * Holds the callback contract for link generation and the shared check for whether content sharing
 * is on. isSharingEnabled needs a non-null url and the native bridge's sharing flag, and records
 * an analytics event or a quiet error for each outcome.
 */
package com.bt.tve.otg.dynamiclink

import android.net.Uri
import app.analytics.AnalyticsEvent
import app.error.AnalyticsEvents
import app.error.AppError
import app.navigation.BtNativeBridge
import com.bt.tv.common.reporting.Log

open class LinkGeneratorBase {

    abstract class LinkCallback {
        abstract fun onSuccess(linkUri: Uri)
        abstract fun onError(exception: Exception)

        /**
         * The default does nothing, so a subclass that does not override it hears nothing when
         * Firebase short-link creation fails.
         */
        open fun onErrorWithUri(exception: Exception, linkUri: Uri) { }
    }

    companion object {

        /**
         * Only the url's nullness matters here; its content is never read, and assetId just tags
         * the event or error.
         */
        fun isSharingEnabled(url: String?, assetId: String): Boolean {
            var result = false
            if (url != null) {
                if (BtNativeBridge().isContentSharingEnabled()) {
                    Log.d(TAG, "Sharing enabled")
                    AnalyticsEvents.trackExtraDetail(AnalyticsEvent.SHARING_CONFIG_ENABLED, assetId)
                    result = true
                } else {
                    AnalyticsEvents.trackExtraDetail(AnalyticsEvent.SHARING_CONFIG_DISABLED, assetId)
                    Log.d(TAG, "Sharing not enabled - config 'off'")
                }
            } else {
                AppError.createQuietly("CS001", "Asset 'url' missing", assetId, null)
                Log.d(TAG, "Sharing not enabled - url missing")
            }

            return result
        }

        private const val TAG = "DeeplinkGenerator"
    }

    open val linkUri: Uri?
        get() = null

}
