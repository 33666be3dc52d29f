/*
 * Error handler that only writes the throwable to the debug log and leaves the screen unchanged.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.filterable

import com.d3.olympiclibrary.framework.ui.utils.Log

object LogErrorObserver : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {

        Log.d("D3OlympicSdk", "Error $e")
    }
}
