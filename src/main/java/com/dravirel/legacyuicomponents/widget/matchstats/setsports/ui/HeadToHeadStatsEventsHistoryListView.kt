/*
 * Widget for the past head-to-head events of two players, as the layouts that bind it hold it; only what the built bindings use.
 */
package com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class HeadToHeadStatsEventsHistoryListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
