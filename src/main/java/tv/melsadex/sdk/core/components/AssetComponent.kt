/*
 * Binds an ad asset to an Android view so that clicks and runtime errors are passed back to the ad
 * core. attach stores the view and installs a click listener, and detach removes the listener and
 * drops the reference.
 */
package tv.melsadex.sdk.core.components

import android.view.View
import tv.melsadex.sdk.core.AdCoreInput
import tv.melsadex.sdk.core.model.Asset
import tv.melsadex.sdk.core.model.AssetType
import tv.melsadex.sdk.core.model.SDKRuntimeError

open class AssetComponent(
    internal val asset: Asset,
    private val adCore: AdCoreInput
) {

    var view: View? = null

    val type: AssetType
        get() = asset.type

    fun onRuntimeError(sdkRuntimeError: SDKRuntimeError) {
        adCore.notifySDKRuntimeError(sdkRuntimeError)
    }

    val shouldEvaluateVisibility: Boolean = asset.shouldEvaluateVisibility

    internal fun attach(view: View) {
        this.view = view
        view.setOnClickListener { assetClicked() }
    }

    internal fun detach() {
        view?.setOnClickListener(null)
        view = null
    }

    /**
     * Container assets report a container click with no id, and every other asset type reports its
     * own asset id.
     */
    private fun assetClicked() = when (this.asset.type) {
        AssetType.CONTAINER -> adCore.notifyAdClicked()
        else -> adCore.notifyAssetClicked(asset.id)
    }

    fun toAssetString(): String = asset.toString()
}
