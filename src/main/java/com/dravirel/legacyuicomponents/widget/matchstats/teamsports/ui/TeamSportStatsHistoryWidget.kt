/*
 * The view of a team's history of results; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TeamSportStatsHistoryWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
