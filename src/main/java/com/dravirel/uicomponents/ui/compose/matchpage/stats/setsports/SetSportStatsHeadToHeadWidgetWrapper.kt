/*
 * The view of a set sport's head-to-head record; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.uicomponents.ui.compose.matchpage.stats.setsports

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SetSportStatsHeadToHeadWidgetWrapper @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
