/*
 * Sends each received throwable to D3Log.e with two fixed strings, and does nothing else.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import shared.D3Log

class ErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        D3Log.e("Error ", error, "D3OlympicSdk")
    }
}
