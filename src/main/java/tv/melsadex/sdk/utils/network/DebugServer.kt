/*
 * Holds the optional debug server URL that ConfigManager checks before reading config.
 */
package tv.melsadex.sdk.utils.network

object DebugServer {
    var debugUrl: String? = null
}
