/*
 * Wraps query JavaScript; getStringJS returns the text unchanged.
 */
package tv.melsadex.sdk.engine

/**
 * @param stringJS the Javascript to execute on the webview, containing a query.
 */
internal data class JsQuery(private val stringJS: String) : JsCall() {
    override fun getStringJS(): String = stringJS
}
