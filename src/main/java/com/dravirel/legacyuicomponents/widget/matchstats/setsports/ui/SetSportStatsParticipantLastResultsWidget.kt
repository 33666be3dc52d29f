/*
 * The view of a set sport participant's last results; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SetSportStatsParticipantLastResultsWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
