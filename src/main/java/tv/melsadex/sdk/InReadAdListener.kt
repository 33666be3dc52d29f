/*
 * Deprecated listener that fixes the ad type to InReadAdView.
 */
package tv.melsadex.sdk

import tv.melsadex.sdk.renderer.InReadAdView

@Deprecated("Use InReadAdViewListener or InReadAdModelListener instead")
interface InReadAdListener: InReadAdBaseListener<InReadAdView>
