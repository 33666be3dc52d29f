/*
 * Sealed base for ad assets, each exposing an id, an AssetType and whether its visibility should
 * be evaluated.
 */
package tv.melsadex.sdk.core.model

sealed class Asset() {
    abstract val id: Int
    abstract val type: AssetType
    abstract val shouldEvaluateVisibility: Boolean
}
