/*
 * Converts the deprecated AdScale to an ImageView scale type.
 */
@file:JvmName("AdScaleKt")

package tv.melsadex.sdk.renderer

import android.widget.ImageView.ScaleType

public fun AdScale?.toScaleType(): ScaleType = when (this) {
    AdScale.CENTER_INSIDE -> ScaleType.CENTER_INSIDE
    else -> ScaleType.CENTER_CROP
}
