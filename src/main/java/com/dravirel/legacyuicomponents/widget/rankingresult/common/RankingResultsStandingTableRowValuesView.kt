/*
 * Widget for the ranking results standing table row values view, as the layouts that bind it hold it; only what the built bindings use.
 */
package com.dravirel.legacyuicomponents.widget.rankingresult.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class RankingResultsStandingTableRowValuesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
