/*
 * Callback through which studio features hand over JavaScript to run or report a failure.
 */
package tv.melsadex.sdk.core.components.player.adplayer.studio

internal interface StudioFeatureListener {
    fun onScript(js: String)
    fun onError(exception: Exception)
}
