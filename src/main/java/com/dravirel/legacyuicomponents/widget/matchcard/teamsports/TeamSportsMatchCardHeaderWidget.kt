/*
 * The view of the header of a team sport's match card; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.matchcard.teamsports

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TeamSportsMatchCardHeaderWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
