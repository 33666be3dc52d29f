/*
 * Inflates the match stats' latest-results layout, binds it to two teams, one with three results
 * and one with none, and reads the views it shows. The splash activity only supplies a context for
 * the inflater. executePendingBindings is needed because data binding applies a set variable
 * later, not at once, so without it the views would still be empty.
 */
package com.dravirel.legacyuicomponents

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.dravirel.ProgramB
import com.dravirel.legacyuicomponents.databinding.MatchTeamSportStatsLatestResultsLayoutBinding
import com.dravirel.legacyuicomponents.widget.matchstats.teamsports.model.TeamSportsPreviousMatchesHistory
import com.dravirel.legacyuicomponents.widget.matchstats.teamsports.model.TeamSportsStatsUiModel
import com.dravirel.legacyuicomponents.widget.matchstats.ui.MatchLastResultsComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The match stats' latest results of both teams, through the data binding of their layout. */
@RunWith(RobolectricTestRunner::class)
class MatchStatsBindingsTest {

    @Test
    fun eachTeamShowsItsFormAndATeamWithoutPreviousMatchTheEmptyText() {
        val activity = ProgramB.startSplash()
        val binding = MatchTeamSportStatsLatestResultsLayoutBinding.inflate(LayoutInflater.from(activity))
        binding.teamSportsStats = TeamSportsStatsUiModel(
            TeamSportsPreviousMatchesHistory("Lyon", listOf("W", "D", "L")),
            TeamSportsPreviousMatchesHistory("Nantes", emptyList()))
        binding.executePendingBindings()

        val home = binding.homeLatestResults.binding
        assertEquals("Lyon", home.latestResults.findViewById<TextView>(R.id.teamName).text.toString())
        val form = home.latestResults.findViewById<MatchLastResultsComponent>(R.id.formContainer)
        // The form container has one TextView child per result, in the list's order.
        assertEquals(listOf("W", "D", "L"), (0 until form.childCount).map { (form.getChildAt(it) as TextView).text.toString() })
        // A team with results hides the empty text; Nantes, with an empty list, shows it.
        assertEquals(View.GONE, home.latestResultsDetailsEmptyView.visibility)

        val away = binding.awayLatestResults.binding
        assertEquals("Nantes", away.latestResults.findViewById<TextView>(R.id.teamName).text.toString())
        assertEquals(View.VISIBLE, away.latestResultsDetailsEmptyView.visibility)
    }
}
