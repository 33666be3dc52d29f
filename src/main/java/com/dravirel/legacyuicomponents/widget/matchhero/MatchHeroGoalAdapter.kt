/*
 * Binding adapter of a goal row: the scorer with the minute and the goal's suffix, e.g. "Kane 45' (P)".
 */
package com.dravirel.legacyuicomponents.widget.matchhero

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.dravirel.legacyuicomponents.widget.matchhero.model.MatchHeroGoal

@BindingAdapter("goalTimeAndSuffix")
fun setGoalTimeAndSuffix(view: TextView, goal: MatchHeroGoal?) {
    view.text = goal?.let {
        val suffix = it.suffix?.let { s -> " ($s)" }.orEmpty()
        "${it.playerName} ${it.time}'$suffix"
    }
}
