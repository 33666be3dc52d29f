/*
 * Error callback that passes any throwable to ErrorLog.log tagged D3OlympicSdk, shared through one
 * static instance.
 */
package com.d3.olympiclibrary.framework.ui.base

import UtilityHolder.ErrorLog

internal class DialogErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ErrorLog.log("Error ", throwable, "D3OlympicSdk")
    }

    companion object {
        @JvmStatic
        val instance = DialogErrorLogger()
    }
}
