/*
 * Error consumer for AdvBannerLoader's subscription: each failure is passed to ErrorLog.logError
 * with the "D3OlympicSdk" argument.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule_by_country

import com.d3.olympiclibrary.framework.ui.utils.Log


object AdvBannerErrorLogger {
    fun invokeConsumer(error: Throwable) {
        Log.e("D3OlympicSdk", "Error ", error)
    }

    val LOG_ERROR: (Throwable) -> Unit
        get() = AdvBannerErrorLogger::invokeConsumer
}
