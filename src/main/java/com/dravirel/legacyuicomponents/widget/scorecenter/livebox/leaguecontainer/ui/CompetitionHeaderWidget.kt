/*
 * The view of the header of a competition in a live box; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.livebox.leaguecontainer.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CompetitionHeaderWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
