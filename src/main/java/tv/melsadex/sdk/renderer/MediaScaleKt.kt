/*
 * Maps MediaScale to an ImageView scale type, and null or CENTER_CROP both give CENTER_CROP.
 */
@file:JvmName("MediaScaleKt")

package tv.melsadex.sdk.renderer

import android.widget.ImageView.ScaleType

public fun MediaScale?.toScaleType(): ScaleType = when (this) {
    MediaScale.CENTER_INSIDE -> ScaleType.CENTER_INSIDE
    else -> ScaleType.CENTER_CROP
}
