/*
 * Widget for the results part of a team-sport match card, as the layouts that bind it hold it; only what the built bindings use.
 */
package com.dravirel.legacyuicomponents.widget.matchcard.teamsports

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TeamSportsMatchCardResultsWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
