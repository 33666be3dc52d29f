/*
 * The view of a motor race's starting grid, as a list; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.rankingresult.motorsports.startinggrid.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class MotorSportStartingGridListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
