/*
 * Binding adapter that loads a picture from its address, the placeholder shown meanwhile and when
 * it fails or is missing; at the given size when one is given.
 */
package com.dravirel.legacyuicomponents.utils.bindings

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import coil.load

@BindingAdapter("imageUrl", "placeholder", "imageWidth", "imageHeight")
fun loadImage(view: ImageView, url: String?, @DrawableRes placeholder: Int, width: Float?, height: Float?) {
    if (url.isNullOrEmpty()) {
        view.setImageResource(placeholder)
        return
    }
    view.load(url) {
        placeholder(placeholder)
        error(placeholder)
        if (width != null && height != null) size(width.toInt(), height.toInt())
    }
}
