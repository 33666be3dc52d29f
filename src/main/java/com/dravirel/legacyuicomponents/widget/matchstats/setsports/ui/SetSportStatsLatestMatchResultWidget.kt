/*
 * A participant's latest results in the set-sport stats (MatchSetSportStatsLatestResultsWidgetBinding):
 * its form, or the empty text when it has no previous match.
 */
package com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.BindingAdapter
import com.dravirel.legacyuicomponents.databinding.MatchSetSportStatsLatestResultsWidgetBinding
import com.dravirel.legacyuicomponents.widget.matchstats.setsports.model.SetSportParticipantUi

class SetSportStatsLatestMatchResultWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this frame. The
     * binding is public, so callers can reach the inner views.
     */
    val binding = MatchSetSportStatsLatestResultsWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * latestResults is visible only for a non-null participant, and the empty view whenever there
     * are no results. A participant with an empty list therefore shows both an empty form row and
     * the empty text, and null shows only the empty text. The inner bind runs only for non-null
     * input, so when hidden, latestResults keeps its previous content.
     */
    fun bind(participant: SetSportParticipantUi?) {
        val hasResults = participant != null && participant.lastResults.isNotEmpty()
        if (participant != null) binding.latestResults.bind(participant)
        binding.latestResults.visibility = if (participant != null) View.VISIBLE else View.GONE
        binding.latestResultsDetailsEmptyView.visibility = if (hasResults) View.GONE else View.VISIBLE
    }
}

/**
 * Layouts set the participant through the bindData attribute, and null is passed straight to bind.
 */
@BindingAdapter("bindData")
fun bindData(view: SetSportStatsLatestMatchResultWidget, participant: SetSportParticipantUi?) {
    view.bind(participant)
}
