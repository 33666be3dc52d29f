/*
 * Describes how a click overlay looks: hidden by default, white text of size 18 on a translucent
 * black background.
 */
package com.renrovo.divaandroidlib.API

import android.graphics.Color

data class ClickOverlayParameters (
    val visible: Boolean = false,
    val text: String = "Learn more",
    val textColor: Int = Color.WHITE,
    val textSize: Float = 18f,
    val backgroundColor: Int = Color.argb(166, 0, 0, 0)
)
