/*
 * One ad SDK that AdsManager starts: Google's ad helper or Melsadex's.
 */
package com.dravirel.black.ads.helpers

import android.content.Context
import com.dravirel.commons.ads.AdBindData

interface AdSdkProvider {
    val isInitialized: Boolean

    /** Starts the SDK for the country that ads are targeted at. */
    fun initialize(context: Context, country: String)

    /** An ad for the slot at [position] of a feed, asked of this SDK when the slot loads. */
    fun createAd(position: Int): AdBindData
}
