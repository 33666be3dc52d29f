/*
 * The view of a statistic drawn as a bar growing from the edge; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.matchstats.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class StatBarGrowFromEdgeComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
