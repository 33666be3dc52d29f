/*
 * The components built for one ad's assets, in the ad's asset order.
 */
package tv.melsadex.sdk.core.components

class AssetComponents(components: List<AssetComponent>) : List<AssetComponent> by components
