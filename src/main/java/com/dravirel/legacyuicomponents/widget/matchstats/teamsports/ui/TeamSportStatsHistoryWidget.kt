/*
 * A team's form in the match stats (TeamSportStatsHistoryComponentBinding): its name and recent results.
 */
package com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravirel.legacyuicomponents.databinding.TeamSportStatsHistoryComponentBinding
import com.dravirel.legacyuicomponents.widget.matchstats.teamsports.model.TeamSportsPreviousMatchesHistory

class TeamSportStatsHistoryWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate takes this view as the parent of the layout's views, and the
     * binding stays private, so bind is the only entry point.
     */
    private val binding = TeamSportStatsHistoryComponentBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Sets the team name and passes the results list unchanged to formContainer's bind. Calling
     * bind again replaces both the name and the results.
     */
    fun bind(history: TeamSportsPreviousMatchesHistory) {
        binding.teamName.text = history.teamName
        binding.formContainer.bind(history.lastResults)
    }
}
