/*
 * The view of a team sport's match statistics, as a list; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class TeamSportStatsListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
