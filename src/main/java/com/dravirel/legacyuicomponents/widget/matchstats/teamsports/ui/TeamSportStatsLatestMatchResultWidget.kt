/*
 * A team's latest results in the match stats (MatchTeamSportStatsLatestResultWidgetBinding): its
 * form, or the empty text when it has no previous match.
 */
package com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.BindingAdapter
import com.dravirel.legacyuicomponents.databinding.MatchTeamSportStatsLatestResultWidgetBinding
import com.dravirel.legacyuicomponents.widget.matchstats.teamsports.model.TeamSportsPreviousMatchesHistory

class TeamSportStatsLatestMatchResultWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this frame. The
     * binding is public, so callers can reach the inner views.
     */
    val binding = MatchTeamSportStatsLatestResultWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * latestResults is visible only for non-null history, and the empty view whenever there are no
     * results. History with an empty list therefore shows both an empty form row and the empty
     * text, and null shows only the empty text. The inner bind runs only for non-null history, so
     * hidden content stays as it was.
     */
    fun bind(history: TeamSportsPreviousMatchesHistory?) {
        val hasResults = history != null && history.lastResults.isNotEmpty()
        if (history != null) binding.latestResults.bind(history)
        binding.latestResults.visibility = if (history != null) View.VISIBLE else View.GONE
        binding.latestResultsDetailsEmptyView.visibility = if (hasResults) View.GONE else View.VISIBLE
    }
}

/**
 * Layouts set the team's history through the bindData attribute, and null is passed straight to
 * bind.
 */
@BindingAdapter("bindData")
fun bindData(view: TeamSportStatsLatestMatchResultWidget, history: TeamSportsPreviousMatchesHistory?) {
    view.bind(history)
}
