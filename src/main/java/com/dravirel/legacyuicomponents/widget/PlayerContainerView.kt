/*
 * Widget for the player container view, as the layouts that bind it hold it; only what the built bindings use.
 */
package com.dravirel.legacyuicomponents.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PlayerContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
