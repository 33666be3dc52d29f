/*
 * The match page's hero: the match's status (live, or its info before the start) above the home
 * team, the score and the away team.
 */
package com.dravirel.legacyuicomponents.widget.matchhero

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Builds its rows in code; callers fill them through bind.
 */
class MatchHeroContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * These views are public, so callers may style them directly; bind only sets their text.
     */
    val statusView = TextView(context).apply { gravity = Gravity.CENTER }
    val homeView = TextView(context).apply { gravity = Gravity.START }
    val scoreView = TextView(context).apply { gravity = Gravity.CENTER }
    val awayView = TextView(context).apply { gravity = Gravity.END }

    init {
        orientation = VERTICAL
        // The padding is in raw pixels, not dp.
        setPadding(32, 24, 32, 24)
        addView(statusView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(LinearLayout(context).apply {
            orientation = HORIZONTAL
            // Home and away each take width 0 with weight 1, so they split the space left after
            // the score equally and the score stays centred whatever the team names' lengths.
            addView(homeView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(scoreView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(awayView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Each argument sets one view's text; a null clears that view.
     */
    fun bind(home: String?, away: String?, score: String?, status: String?) {
        homeView.text = home
        awayView.text = away
        scoreView.text = score
        statusView.text = status
    }
}
