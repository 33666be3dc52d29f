/*
 * A competition's hub page: its overview feed, its videos, for a competition with an EngageCraft
 * bracket in the current locale the bracket, and the score centre's standings and calendar/results
 * of the competition.
 */
package com.dravirel.presentation.hubpage.competition

import com.dravirel.business.usecase.GetEngagecraftUrlUseCase
import com.dravirel.legacyuicomponents.model.sportdata.CompetitionInfoUiModel
import com.dravirel.presentation.R
import com.dravirel.presentation.hubpage.competition.bracket.CompetitionBracketFragment
import com.dravirel.presentation.hubpage.competition.overview.CompetitionOverviewFragment
import com.dravirel.presentation.hubpage.competition.standings.StandingsCompetitionFragment
import com.dravirel.presentation.hubpage.competition.video.CompetitionVideoHubFeedFragment
import com.dravirel.presentation.scorecenter.calendarresults.allsports.ui.CalendarResultsCompetitionFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CompetitionHubFragment : Hilt_CompetitionHubFragment() {

    /**
     * Hilt fills this as the fragment attaches, before hubTabs runs from onViewCreated.
     */
    @Inject
    lateinit var getEngagecraftUrlUseCase: GetEngagecraftUrlUseCase

    override fun hubTabs(): List<TabItem> {
        // HubPageActivity picks this hub only for a CompetitionInfoUiModel; any other entry type
        // would throw ClassCastException here.
        val competitionInfo = dataInfo as CompetitionInfoUiModel
        // Lambdas build the tab fragments, so building this list creates none of them.
        return listOf(
            TabItem(getString(R.string.hub_tab_overview)) { CompetitionOverviewFragment.newInstance(competitionInfo) },
            TabItem(getString(R.string.hub_tab_videos)) { CompetitionVideoHubFeedFragment.newInstance(competitionInfo) }
        ) + listOfNotNull(getEngagecraftUrlUseCase.execute(competitionInfo.taxonomyId)?.let {
            // The bracket tab depends only on the use case returning non-null; the returned value
            // itself is not used. Null leaves listOfNotNull empty and gives four tabs: overview,
            // videos, standings and calendar/results. Non-null gives five, with the bracket third.
            TabItem(getString(R.string.hub_tab_bracket)) { CompetitionBracketFragment.newInstance(competitionInfo) }
        }) + TabItem(getString(R.string.hub_tab_standings)) {
            // Standings and calendar/results take only the taxonomy id; the other tabs take the
            // whole competition entry.
            StandingsCompetitionFragment.newInstance(competitionInfo.taxonomyId)
        } + TabItem(getString(R.string.hub_tab_calendar_results)) {
            CalendarResultsCompetitionFragment.newInstance(competitionInfo.taxonomyId)
        }
    }
}
