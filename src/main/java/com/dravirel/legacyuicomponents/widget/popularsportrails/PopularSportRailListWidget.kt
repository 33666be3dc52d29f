/*
 * Widget for the popular sports of a rail, as the layouts that bind it hold it; only what the built bindings use.
 */
package com.dravirel.legacyuicomponents.widget.popularsportrails

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class PopularSportRailListWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
