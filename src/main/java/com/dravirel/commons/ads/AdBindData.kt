/*
 * One ad for a slot: load asks the ad SDK for it and answers the ad's view, or why there is none.
 */
package com.dravirel.commons.ads

import android.content.Context
import android.view.View

interface AdBindData {
    fun load(context: Context, listener: Listener)

    interface Listener {
        fun onAdLoaded(adView: View)

        fun onAdFailed(reason: String)
    }
}
