/*
 * The chrome client of the SDK's web views: the page's console goes to the SDK log when logging is
 * asked for.
 */
package tv.melsadex.sdk.utils.webview

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import tv.melsadex.sdk.utils.logger.MelsadexLog

class ChromeClient(private val logConsole: Boolean) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        if (logConsole) {
            val line = "${consoleMessage.message()} (${consoleMessage.sourceId()}:${consoleMessage.lineNumber()})"
            when (consoleMessage.messageLevel()) {
                ConsoleMessage.MessageLevel.ERROR -> MelsadexLog.e("WebConsole", line)
                ConsoleMessage.MessageLevel.WARNING -> MelsadexLog.w("WebConsole", line)
                else -> MelsadexLog.d("WebConsole", line)
            }
        }
        return logConsole
    }
}
