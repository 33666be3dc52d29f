/*
 * Error callback for BaseFragment's analytics subscriptions. It passes throwables to ErrorLog.log
 * tagged D3OlympicSdk and is shared through one static instance.
 */
package com.d3.olympiclibrary.framework.ui.base

import com.d3.olympiclibrary.framework.ui.utils.Log

internal class FragmentErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Log.e("D3OlympicSdk", "Error ", throwable)
    }

    companion object {
        @JvmStatic
        val instance = FragmentErrorLogger()
    }
}
