/*
 * Adds the basic asset's visibility countdown, taken directly from the asset, to the shared asset
 * component.
 */
package tv.melsadex.sdk.core.components

import tv.melsadex.sdk.core.AdCoreInput
import tv.melsadex.sdk.core.model.BasicAsset

class BasicAssetComponent(
    private val basicAsset: BasicAsset,
    private val adCore: AdCoreInput
) : AssetComponent(basicAsset, adCore) {

    fun getVisibilityCountDownSeconds(): Long? = basicAsset.visibilityCountDownSeconds

    val visibilityCountDownMillis: Long? = basicAsset.visibilityCountDownSeconds?.times(1000L)
}
