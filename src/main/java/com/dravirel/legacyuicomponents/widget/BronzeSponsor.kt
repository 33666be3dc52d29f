/*
 * The sponsor's mark on a page (a "bronze" sponsorship); with no sponsor it takes no space.
 */
package com.dravirel.legacyuicomponents.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BronzeSponsor @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        visibility = GONE
    }
}
