/*
 * A participant's form in the set-sport stats (MatchSetSportStatsParticipantLatestResultsWidgetBinding):
 * name and recent results; the second player's group stays hidden for a single.
 */
package com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravirel.legacyuicomponents.databinding.MatchSetSportStatsParticipantLatestResultsWidgetBinding
import com.dravirel.legacyuicomponents.widget.matchstats.setsports.model.SetSportParticipantUi

class SetSportStatsParticipantLastResultsWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate takes this view as the parent of the layout's views. No binding is
     * exposed, so bind is the only way to fill the views.
     */
    private val binding = MatchSetSportStatsParticipantLatestResultsWidgetBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Writes the name into the first name slot only and hides player2Group on every call, so each
     * participant appears as a single name. The results list goes unchanged to
     * teamMatchResultIconLayout's bind, and a later call replaces both the name and the results.
     */
    fun bind(participant: SetSportParticipantUi) {
        binding.teamName1.text = participant.name
        binding.player2Group.visibility = View.GONE
        binding.teamMatchResultIconLayout.bind(participant.lastResults)
    }
}
