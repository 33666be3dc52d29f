/*
 * Retry policy for DRM license loads. Network failures and responses with status 500 or above are
 * retried after a delay that doubles with each error, capped at eight seconds. Any other error,
 * including a null exception, returns C.TIME_UNSET, so ExoPlayer does not retry it. A minimum of
 * three retries is requested for every data type.
 */
package com.veltavo.drm

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlin.math.min
import kotlin.math.pow
import timber.log.Timber

internal class DrmLoadErrorHandlingPolicy : LoadErrorHandlingPolicy {

    companion object {
        private const val HTTP_500 = 500
        private const val MAX_RETRY_DELAY = 8000L
        private const val RETRY_COUNT = 3
    }

    /**
     * The delay is 2^errorCount seconds converted to milliseconds, then capped. For example,
     * errorCount 1 gives 2000, 2 gives 4000, 3 gives 8000, and 4 gives 16000, which is capped to
     * 8000.
     */
    private fun getCalculatedDelay(errorCount: Int): Long {
        return min(
            MILLISECONDS.convert(
                2.0.pow(errorCount.toDouble()).toFloat().toLong(), TimeUnit.SECONDS
            ), MAX_RETRY_DELAY
        )
    }

    private fun isRecoverableError(throwable: Throwable?): Boolean {

        return throwable?.let {
            // An unsuccessful response is retried only for a server error; a 4xx code such as 403
            // ends the retries.
            if (throwable is DrmKeyRequestInvalidResponseException) {
                return throwable.code.is5xxError()
            }

            if (throwable is DrmKeyRequestIOException) {
                return true
            }

            return false
        } ?: false
    }

    /**
     * Every code at or above 500 matches, since there is no upper bound.
     */
    private fun Int.is5xxError(): Boolean = this >= HTTP_500

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        Timber.d("Getting DRM license load retry delay...")
        return if (this.isRecoverableError(loadErrorInfo.exception)) {
            getCalculatedDelay(loadErrorInfo.errorCount)
        } else {
            C.TIME_UNSET
        }
    }

    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        return RETRY_COUNT
    }
}
