/*
 * The view of the global live box's list of all sports; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.globallivebox

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class AllSportsListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
