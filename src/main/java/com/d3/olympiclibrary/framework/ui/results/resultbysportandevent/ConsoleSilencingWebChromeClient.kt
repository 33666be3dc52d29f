/*
 * A WebChromeClient that drops all page console output. The older overload does nothing, and the
 * newer one returns true to mark each message as handled.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

class ConsoleSilencingWebChromeClient : WebChromeClient() {

    override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {}


    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // No debe mostrar consolemessage
        return true
    }
}
