/*
 * Turns the score-centre tabs the back end names for a hub into the hub's extra pages: a live box, the
 * standings or the calendar/results of the hub's taxonomy. A tab of a kind this version has no page
 * for is left out.
 */
package com.dravirel.presentation.hubpage.helper

import androidx.fragment.app.Fragment
import com.dravirel.business.model.scorecenter.tabs.ScoreCenterTabType
import com.dravirel.presentation.hubpage.competition.standings.StandingsCompetitionFragment
import com.dravirel.presentation.hubpage.sport.livebox.SportLiveBoxFragment
import com.dravirel.presentation.scorecenter.calendarresults.allsports.ui.CalendarResultsCompetitionFragment
import com.dravirel.presentation.scorecenter.tabs.ScoreCenterTabUi
import javax.inject.Inject

class HubDynamicTabHelper @Inject constructor() {

    /** One of the hub's pages: its title and what makes its fragment. */
    class HubTab(val title: String, val createFragment: () -> Fragment)

    fun hubTabs(tabs: List<ScoreCenterTabUi>, taxonomyId: String): List<HubTab> = tabs.mapNotNull { tab ->
        when (tab.type) {
            ScoreCenterTabType.LIVEBOX -> HubTab(tab.title) { SportLiveBoxFragment.newInstance(taxonomyId) }
            ScoreCenterTabType.STANDINGS -> HubTab(tab.title) { StandingsCompetitionFragment.newInstance(taxonomyId) }
            ScoreCenterTabType.CALENDAR_RESULTS -> HubTab(tab.title) { CalendarResultsCompetitionFragment.newInstance(taxonomyId) }
            ScoreCenterTabType.UNKNOWN -> null
        }
    }
}
