/*
 * Error callback that passes any throwable to ErrorLog.log tagged D3OlympicSdk, shared through one
 * static instance.
 */
package com.d3.olympiclibrary.framework.ui.base

import com.d3.olympiclibrary.framework.ui.utils.Log


internal class DialogErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Log.e("D3OlympicSdk", "Error ", throwable)
    }

    companion object {
        @JvmStatic
        val instance = DialogErrorLogger()
    }
}
