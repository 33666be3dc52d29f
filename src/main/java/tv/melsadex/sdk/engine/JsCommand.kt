/*
 * Wraps command JavaScript; getStringJS returns the text unchanged.
 */
package tv.melsadex.sdk.engine

/**
 * @param stringJS the Javascript to execute on the webview, containing a command.
 */
internal data class JsCommand(private val stringJS: String) : JsCall() {
    override fun getStringJS(): String = stringJS
}
