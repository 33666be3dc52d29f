/*
 * Holds an ad-choice asset: the common Asset fields plus a link object carrying one url.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdChoiceAsset(
    override val id: Int,
    override val type: AssetType,
    override val shouldEvaluateVisibility: Boolean,
    val link: AssetLink
) : Asset() {
    @JsonClass(generateAdapter = true)
    data class AssetLink(
        val url: String
    )
}
