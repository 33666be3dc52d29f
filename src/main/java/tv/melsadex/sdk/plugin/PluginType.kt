/*
 * String identifiers for the integration platform hosting the SDK.
 */
package tv.melsadex.sdk.plugin

object PluginType {
    const val REACT_NATIVE = "react_native"
    const val FLUTTER      = "flutter"
    const val NATIVE       = "native"
}
