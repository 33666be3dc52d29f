package tv.melsadex.sdk.core

import tv.melsadex.sdk.InReadAd
import tv.melsadex.sdk.renderer.InReadAdView

/**
 * Fullscreen video data.
 */
internal data class InReadAdForFullscreen(val sourceView: InReadAdView, val inReadAd: InReadAd)
