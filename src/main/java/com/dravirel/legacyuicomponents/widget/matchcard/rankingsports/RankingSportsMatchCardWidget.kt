/*
 * Widget for the ranking sports match card widget, as the layouts that bind it hold it; only what the built bindings use.
 */
package com.dravirel.legacyuicomponents.widget.matchcard.rankingsports

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class RankingSportsMatchCardWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
