/*
 * Sealed base for JavaScript source handed to a JSEngine.
 */
package tv.melsadex.sdk.engine

sealed class JsCall {
    abstract fun getStringJS(): String
}
