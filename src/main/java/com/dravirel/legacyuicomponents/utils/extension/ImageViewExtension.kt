/*
 * Loads a picture from its URL into an ImageView; loadFallback is shown when the URL is missing or
 * the picture fails to load.
 */
package com.dravirel.legacyuicomponents.utils.extension

import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.load

fun ImageView.setImage(url: String?, @DrawableRes loadFallback: Int) {
    load(url) {
        error(loadFallback)
        fallback(loadFallback)
    }
}
