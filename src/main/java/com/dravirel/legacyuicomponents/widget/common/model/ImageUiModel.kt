/*
 * An image of a widget: its address, and the drawable shown until it is loaded (or without one).
 */
package com.dravirel.legacyuicomponents.widget.common.model

import androidx.annotation.DrawableRes

data class ImageUiModel(val url: String?, @DrawableRes val placeHolderDrawableRes: Int)
