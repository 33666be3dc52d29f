/*
 * Supplies an optional URL to load instead of the bundled player HTML.
 */
package tv.melsadex.sdk.core.components.player.adplayer

internal object AdPlayerDebugUrlProvider {

    /**
     * @return debug url/null
     */
    fun getDebugUrl(): String? = null
}
