/*
 * Error consumer for AdvBannerLoader's subscription: each failure is passed to ErrorLog.logError
 * with the "D3OlympicSdk" argument.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule_by_country

import UtilityHolder.ErrorLog

object AdvBannerErrorLogger {
    fun invokeConsumer(error: Throwable) {
        ErrorLog.logError("Error ", error, "D3OlympicSdk")
    }

    val LOG_ERROR: (Throwable) -> Unit
        get() = AdvBannerErrorLogger::invokeConsumer
}
