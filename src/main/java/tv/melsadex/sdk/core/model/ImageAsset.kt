/*
 * Holds an image asset: its id, type, visibility flag and a required url, none of which has a
 * default.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageAsset(
    override val id: Int,
    override val type: AssetType,
    val url: String,
    override val shouldEvaluateVisibility: Boolean,
) : Asset()
