/*
 * Wraps script JavaScript; getStringJS returns the text unchanged.
 */
package tv.melsadex.sdk.engine

/**
 * @param stringJS the Javascript to execute on the webview, containing a script.
 */
internal data class JsScript(private val stringJS: String) : JsCall() {
    override fun getStringJS(): String = stringJS
}
