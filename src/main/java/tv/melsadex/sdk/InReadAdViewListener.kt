/*
 * Binds the in-read base listener to InReadAdView as its ad type.
 */
package tv.melsadex.sdk

import tv.melsadex.sdk.renderer.InReadAdView

interface InReadAdViewListener : InReadAdBaseListener<InReadAdView>
