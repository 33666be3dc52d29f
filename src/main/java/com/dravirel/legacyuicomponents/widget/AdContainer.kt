/*
 * The place of a screen's banner ad. It holds the ad view it is given; with none it takes no space.
 */
package com.dravirel.legacyuicomponents.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        visibility = GONE
    }
}
