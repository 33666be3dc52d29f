/*
 * Wraps an AdChoice asset in the shared asset component behavior and keeps the asset's link URL.
 */
package tv.melsadex.sdk.core.components

import tv.melsadex.sdk.core.AdCoreInput
import tv.melsadex.sdk.core.model.AdChoiceAsset

class AdChoiceAssetComponent(
    basicAsset: AdChoiceAsset,
    adCore: AdCoreInput
) : AssetComponent(basicAsset, adCore) {

    private val assetValue = basicAsset.link.url
}
