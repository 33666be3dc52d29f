/*
 * Refreshes an ad slot. It picks the ad format from the device type and binds the result to the
 * container at the given position.
 */
package com.dravirel.legacyuicomponents.widget.components.factory

import com.dravirel.commons.ads.AdsFacade
import com.dravirel.commons.extensions.isTablet
import com.dravirel.legacyuicomponents.widget.AdContainer
import com.dravirel.legacyuicomponents.widget.components.BaseAdComponentFactory

object AdOtherFactory : BaseAdComponentFactory() {

    override fun refreshAds(adContainer: AdContainer,
                                position: Int,
                                adsFacade: AdsFacade) {
        with(adContainer) {
            // With no context, nothing is fetched or bound.
            this.context?.let { context ->
                val bindData = if (context.isTablet()) {
                    adsFacade.getLeaderboardAd(position)
                } else {
                    adsFacade.getMPUAd(position)
                }

                adContainer.bindData(bindData, position)
            }
        }
    }
}
