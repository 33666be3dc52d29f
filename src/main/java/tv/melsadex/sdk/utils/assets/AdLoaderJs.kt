/*
 * Holds a JavaScript loader source together with its asset version string.
 */
package tv.melsadex.sdk.utils.assets

data class AdLoaderJs(
    val js: String,
    val assetVersion: String
)
