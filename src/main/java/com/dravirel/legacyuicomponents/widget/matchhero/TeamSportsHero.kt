/*
 * The view of a team sport match's hero on the match page; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.matchhero

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TeamSportsHero @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
