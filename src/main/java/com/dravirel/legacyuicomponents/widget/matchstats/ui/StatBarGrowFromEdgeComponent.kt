/*
 * Widget for the stat bar grow from edge component, as the layouts that bind it hold it; only what the built bindings use.
 */
package com.dravirel.legacyuicomponents.widget.matchstats.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class StatBarGrowFromEdgeComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
