/*
 * Logs every throwable it receives through ErrorLog, with a fixed message and the D3OlympicSdk
 * tag.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import com.d3.olympiclibrary.framework.ui.utils.Log


object ErrorLoggerCopyTwo : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Log.e("D3OlympicSdk", "Error ", throwable)
    }

}
