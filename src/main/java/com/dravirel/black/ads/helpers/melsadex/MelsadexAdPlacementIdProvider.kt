/*
 * Which Melsadex placement an ad slot asks: the app-wide placement (black/ads R.integer.melsadex_mobile_app).
 */
package com.dravirel.black.ads.helpers.melsadex

import com.dravirel.black.ads.R
import javax.inject.Inject

class MelsadexAdPlacementIdProvider @Inject constructor() {
    /** The resource holding the app-wide placement id. */
    val appPlacementIdRes: Int
        get() = R.integer.melsadex_mobile_app
}
