/*
 * The view of a statistic drawn as two bars growing from the middle; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.matchstats.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class StatBarGrowFromMiddleComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
