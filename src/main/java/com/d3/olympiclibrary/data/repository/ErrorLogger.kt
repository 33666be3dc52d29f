/*
 * Error consumer that passes any throwable to ErrorLog under the D3OlympicSdk tag; LOG_ERROR is
 * the shared instance.
 */
package com.d3.olympiclibrary.data.repository

import UtilityHolder.ErrorLog

internal class ErrorLogger : (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
        ErrorLog.log("Error ", th, "D3OlympicSdk")
    }

    companion object {
        @JvmField
        val LOG_ERROR = ErrorLogger()
    }
}
