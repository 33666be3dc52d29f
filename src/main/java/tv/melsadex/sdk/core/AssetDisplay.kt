/*
 * Holds an asset's visibility, width and height as read from JSON.
 */
package tv.melsadex.sdk.core

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetDisplay(
    val visibility: Int,
    val width: Int,
    val height: Int,
)
