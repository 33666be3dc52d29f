/*
 * One ad SDK that AdsManager starts: Google's ad helper or Melsadex's.
 */
package com.dravirel.black.ads.helpers

import android.content.Context

interface AdSdkProvider {
    val isInitialized: Boolean

    /** Starts the SDK for the country that ads are targeted at. */
    fun initialize(context: Context, country: String)
}
