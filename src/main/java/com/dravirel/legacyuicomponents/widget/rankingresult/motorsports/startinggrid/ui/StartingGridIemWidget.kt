/*
 * Widget for the starting grid iem widget, as the layouts that bind it hold it; only what the built bindings use.
 */
package com.dravirel.legacyuicomponents.widget.rankingresult.motorsports.startinggrid.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class StartingGridIemWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
