/*
 * The data of the match page's tabs, by the match's event id: line-ups, a ranking sport's results,
 * what its alerts can be set for (id and name: the match, then its teams) and its dynamic web tab.
 */
package com.dravirel.business.repository.matchpage

import com.dravirel.business.model.matchpage.lineup.LineupModel
import com.dravirel.business.model.matchpage.rankingresults.RankingResultModel
import com.dravirel.business.model.matchpage.webview.MatchPageDynamicTabModel

interface MatchPageTabsRepository {
    suspend fun getLineup(eventId: Int): LineupModel

    suspend fun getRankingResults(eventId: Int): List<RankingResultModel>

    suspend fun getAlertables(eventId: Int): List<Pair<String, String>>

    suspend fun getDynamicTab(eventId: Int): MatchPageDynamicTabModel
}
