/*
 * Error consumer for AdvBannerLoaderAlt's subscription, sending each failure to ErrorLog.logError
 * in the same way as AdvBannerErrorLogger.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule_by_country

import com.d3.olympiclibrary.framework.ui.utils.Log


object AdvBannerErrorLoggerAlt {
    fun invokeConsumer(error: Throwable) {
        Log.e("D3OlympicSdk", "Error ", error)
    }

    val LOG_ERROR: (Throwable) -> Unit
        get() = AdvBannerErrorLoggerAlt::invokeConsumer
}
