/*
 * Logs every throwable it receives through ErrorLog, with a fixed message and the D3OlympicSdk
 * tag.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import logging.ErrorLog

object ErrorLoggerCopyTwo : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ErrorLog.logError("Error ", throwable, "D3OlympicSdk")
    }

}
