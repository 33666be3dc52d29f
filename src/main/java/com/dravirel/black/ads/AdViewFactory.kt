/*
 * Makes the view of an ad slot outside the feeds: an AdContainer that asks AdsManager for the ad of
 * its position (Melsadex's in-read ad on a phone, Google's leaderboard banner on a tablet) and
 * shows it once loaded; a slot whose ad fails stays hidden.
 */
package com.dravirel.black.ads

import android.content.Context
import android.view.ViewGroup
import com.dravirel.legacyuicomponents.widget.AdContainer
import com.dravirel.legacyuicomponents.widget.components.factory.AdOtherFactory
import javax.inject.Inject

class AdViewFactory @Inject constructor(private val adsManager: AdsManager) {

    fun create(context: Context, position: Int): AdContainer = AdContainer(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        AdOtherFactory.refreshAds(this, position, adsManager)
    }
}
