/*
 * Error consumer that passes any throwable to ErrorLog under the D3OlympicSdk tag; LOG_ERROR is
 * the shared instance.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.framework.ui.utils.Log

internal class ErrorLogger : (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
        Log.e("D3OlympicSdk", "Error ", th)
    }

    companion object {
        @JvmField
        val LOG_ERROR = ErrorLogger()
    }
}
