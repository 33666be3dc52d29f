/*
 * Sealed base for JavaScript source handed to a JSEngine.
 */
package tv.melsadex.sdk.engine

internal sealed class JsCall {
    abstract fun getStringJS(): String
}
