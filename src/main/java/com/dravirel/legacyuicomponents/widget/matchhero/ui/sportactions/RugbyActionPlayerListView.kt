/*
 * Widget for a team's players in the rugby action dialog, as the layouts that bind it hold it; only what the built bindings use.
 */
package com.dravirel.legacyuicomponents.widget.matchhero.ui.sportactions

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class RugbyActionPlayerListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
