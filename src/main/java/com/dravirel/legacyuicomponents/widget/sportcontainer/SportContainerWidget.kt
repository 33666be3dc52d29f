/*
 * Widget for the sport container widget, as the layouts that bind it hold it; only what the built bindings use.
 */
package com.dravirel.legacyuicomponents.widget.sportcontainer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SportContainerWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
