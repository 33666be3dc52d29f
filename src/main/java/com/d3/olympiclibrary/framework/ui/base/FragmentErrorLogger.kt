/*
 * Error callback for BaseFragment's analytics subscriptions. It passes throwables to ErrorLog.log
 * tagged D3OlympicSdk and is shared through one static instance.
 */
package com.d3.olympiclibrary.framework.ui.base

import UtilityHolder.ErrorLog

internal class FragmentErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ErrorLog.log("Error ", throwable, "D3OlympicSdk")
    }

    companion object {
        @JvmStatic
        val instance = FragmentErrorLogger()
    }
}
