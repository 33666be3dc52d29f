/*
 * Holds an asset with nothing beyond its identity and visibility settings, plus an optional
 * countdown that defaults to null.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BasicAsset(
    override val id: Int,
    override val type: AssetType,
    override val shouldEvaluateVisibility: Boolean,
    val visibilityCountDownSeconds: Long? = null,
) : Asset()
