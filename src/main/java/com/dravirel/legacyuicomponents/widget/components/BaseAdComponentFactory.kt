/*
 * Fills an ad slot of a feed with the ad the ads facade gives for its position.
 */
package com.dravirel.legacyuicomponents.widget.components

import com.dravirel.commons.ads.AdsFacade
import com.dravirel.legacyuicomponents.widget.AdContainer

abstract class BaseAdComponentFactory {
    abstract fun refreshAds(adContainer: AdContainer, position: Int, adsFacade: AdsFacade)
}
