/*
 * Error identifier strings for ad loader failures: network, server, unfilled, fraud.
 */
package tv.melsadex.sdk.loader

object AdLoaderError {
    val NETWORK_ERROR: String = "networkError"
    val SERVER_ERROR: String = "serverError"
    val NOT_FILLED: String = "notFilled"
    val FRAUD: String = "fraud"
}
