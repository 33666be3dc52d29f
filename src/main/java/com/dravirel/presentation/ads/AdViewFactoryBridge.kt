/*
 * Lets screens outside the feeds (the D3 Olympic pages through RenrovoAdBinder) have ad views:
 * the ad slot of a position, made by AdViewFactory.
 */
package com.dravirel.presentation.ads

import android.content.Context
import android.view.View
import com.dravirel.black.ads.AdViewFactory
import com.dravirel.black.ads.AdsPositionManager
import com.dravirel.black.ads.melsadex.DedicatedCompetitionAdsProvider
import com.dravirel.presentation.mapper.ads.AdsPlaceholderCardMapper

class AdViewFactoryBridge(
    private val positionManager: AdsPositionManager,
    private val contentUiMapper: AdsContentUiMapper,
    private val adViewFactory: AdViewFactory,
    private val placeholderCardMapper: AdsPlaceholderCardMapper,
    private val dedicatedCompetitionAdsProvider: DedicatedCompetitionAdsProvider
) {
    /** The ad slot at [position]: hidden until its ad has loaded. */
    fun createAdView(context: Context, position: Int): View = adViewFactory.create(context, position)
}
