/*
 * Error consumer for AdvBannerLoaderAlt's subscription, sending each failure to ErrorLog.logError
 * in the same way as AdvBannerErrorLogger.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule_by_country

import UtilityHolder.ErrorLog

object AdvBannerErrorLoggerAlt {
    fun invokeConsumer(error: Throwable) {
        ErrorLog.logError("Error ", error, "D3OlympicSdk")
    }

    val LOG_ERROR: (Throwable) -> Unit
        get() = AdvBannerErrorLoggerAlt::invokeConsumer
}
