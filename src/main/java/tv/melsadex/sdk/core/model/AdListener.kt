/*
 * Callbacks an ad reports to its host, covering errors, loading, impressions, clicks, hiding,
 * playback and fullscreen changes.
 */
package tv.melsadex.sdk.core.model

interface AdListener {
    fun onAdError(code: Int, description: String)

    fun onAdHidden()

    fun onAdLoaded()

    fun onAdClicked()

    fun onAdImpression()

    fun onPlaybackPlay()

    fun onPlaybackPause()

    fun onAdExpandedToFullscreen()

    fun onAdCollapsedFromFullscreen()
}
